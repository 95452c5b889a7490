/*
 * Shows the home feed: a ListView with a carousel header and a paged list of recommended items
 * loaded from a remote endpoint, wrapped in a SpringView for pull-to-refresh and load-more.
 * initView binds the views and requests page 1. The refresh and load-more callbacks change the
 * shared page counter currentItem and send the request again, and the result arrives in onResponse
 * or onError. A scroll listener turns the list position into a pixel offset, which
 * handleTitleBarStatus uses to fade the title background, slide the centre icon and show the
 * search bar. Item clicks open a detail page whose address depends on the item type.
 */
package com.garrinia.www.Fragment.tabFragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.garrinia.www.MyApplication;
import com.garrinia.www.R;
import com.garrinia.www.activity.SearchViewActivity;
import com.garrinia.www.activity.WebPlayVideoActivity;
import com.garrinia.www.adapter.ContentAdapter;
import com.garrinia.www.base.BaseFragment;
import com.garrinia.www.base.BasePost;
import com.garrinia.www.bean.HomeRecommendReadingBean;
import com.garrinia.www.holder.HomeTopHold;
import com.garrinia.www.utils.CommonUtils;
import com.garrinia.www.utils.Config;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.utils.ToastUtils;
import com.garrinia.www.utils.UIUtils;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

public class HomeFragment extends BaseFragment implements View.OnClickListener, BasePost.CallBack, AdapterView.OnItemClickListener, SpringView.OnFreshListener {

    private HomeTopHold homeTopHold;
    /**
     * 1-based page number sent as pageIndex. Load-more raises it before requesting, and onError
     * lowers it again, never below 1.
     */
    private int currentItem = 1;
    private List<HomeRecommendReadingBean.DataBean> data;
    private ContentAdapter contentAdapter;
    /**
     * Request parameters, reused and overwritten by every initDate call.
     */
    private HashMap<String, Object> hashmap;
    private BasePost basepost;
    @Bind(R.id.list_item)
    ListView listItem;
    @Bind(R.id.springview)
    SpringView springview;

    /**
     * 图片渐变 效果
     */
    private int oldScrollHeight;
    /**
     * True while the centre icon sits shifted left. With oldScrollHeight, which holds the previous
     * offset, it keeps each slide animation from running twice in a row.
     */
    private boolean leftFlag = false;
    private int screenWidth;
    private DrawerLayout drawerlayout;
    @Bind(R.id.iv_home_top_bg)
    ImageView ivHomeTopBg;
    @Bind(R.id.iv_home_top_more)
    ImageView ivHomeTopMore;
    @Bind(R.id.et_home_top_search)
    EditText etHomeTopSearch;
    @Bind(R.id.ll_home_top_search)
    LinearLayout llHomeTopSearch;
    @Bind(R.id.iv_center_home_top_icon)
    ImageView ivCenterHomeTopIcon;

    @Override
    public View initView() {
        View view = View.inflate(MyApplication.getContext(), R.layout.home_recommender, null);
        // Binding must come before initContent, which calls methods on springview and listItem.
        ButterKnife.bind(this, view);
        if (view != null) {
            initContent();
        }
        /**
         *获取屏幕宽度
         */
        screenWidth = CommonUtils.getScreenWidthPixels(getContext());


        /**
         * 拿到主Activity中的 drawerlayout  控件
         */
        drawerlayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        /**
         * 默认是透明色
         */
        ivHomeTopBg.setAlpha(0.0F);

        return view;
    }

    /**
     * 控件点击事件
     */
    @Override
    public void initListener() {

        // ListView 的点击条目
        listItem.setOnItemClickListener(this);
        // SpringView 的监听
        springview.setListener(this);
        ivHomeTopMore.setOnClickListener(this);
        etHomeTopSearch.setOnClickListener(this);

        /**
         * ListView 滑动监听
         */
        listItem.setOnScrollListener(new AbsListView.OnScrollListener() {

            private SparseArray recordSp = new SparseArray(0);
            private int mCurrentFirstVisibleItem = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                mCurrentFirstVisibleItem = firstVisibleItem;
                View firstView = view.getChildAt(0);

                if (null != firstView) {
                    // Keys are adapter positions, so the header is 0. A row's height and top are
                    // recorded only while it is the first visible child.
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(firstVisibleItem);
                    if (null == itemRecod) {
                        itemRecod = new ItemRecod();
                    }
                    itemRecod.height = firstView.getHeight();
                    itemRecod.top = firstView.getTop();
                    recordSp.append(firstVisibleItem, itemRecod);
                    int h = getScrollY();//滚动距离
                    handleTitleBarStatus(h);
                }
            }

            // Adds the recorded heights of all rows above the first visible one, then subtracts
            // that row's top, which is zero or negative once it is partly scrolled off. Example: a
            // header recorded at 600 px with row 1 now first and its top at -40 gives 600 - (-40)
            // = 640. Rows never recorded, as after a fast fling, add nothing to the total.
            private int getScrollY() {
                int height = 0;
                for (int i = 0; i < mCurrentFirstVisibleItem; i++) {
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(i);
                    try {
                        height += itemRecod.height;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ItemRecod itemRecod = (ItemRecod) recordSp.get(mCurrentFirstVisibleItem);
                if (null == itemRecod) {
                    itemRecod = new ItemRecod();
                }
                return height - itemRecod.top;
            }

            class ItemRecod {
                int height = 0;
                int top = 0;
            }

        });
    }


    /**
     * 图片渐变 效果
     */
    private void handleTitleBarStatus(int h) {

        // Offsets below 50 keep the background transparent and the search bar hidden. From 50 to
        // 180 the background fades in, from 180 to 540 it stays opaque, and above 540 the search
        // bar shows as well.
        if (h < 50) {
            llHomeTopSearch.setVisibility(View.GONE);
            ivHomeTopBg.setAlpha(0.0F);
            /**
             * 向下滑动  开始 和结束状态时   图片偏移效果
             */
            if (leftFlag == true && h < oldScrollHeight) {

                // The target moves the icon left by half the screen width less 150 px, e.g.
                // -(1080/2 - 150) = -390 on a 1080 px wide screen. Here the icon animates back
                // from that offset to 0 when the user scrolls down while it is shifted.
                float offsetL = Float.valueOf(-((screenWidth / 2) - 150));
                ObjectAnimator.ofFloat(ivCenterHomeTopIcon, "translationX", offsetL, 0).setDuration(300).start();

                leftFlag = false;
                oldScrollHeight = h;
            } else {
                oldScrollHeight = h;
            }
        } else if (50 < h && h < 180) {
            llHomeTopSearch.setVisibility(View.GONE);

            // Alpha rises linearly across the 110 px band, e.g. h = 125 gives 1 - 55/110 = 0.5.
            // Formatting to one decimal in the US locale keeps a dot separator, so parseFloat can
            // read the text back.
            float alpha = 1 - (180 - (float) h) / 110;
            DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
            ivHomeTopBg.setAlpha(Float.parseFloat(df.format(alpha)));

            /**
             * 向下滑动 时 图片偏移效果
             */
            if (leftFlag == true && h < oldScrollHeight) {

                float offsetL = Float.valueOf(-((screenWidth / 2) - 150));
                ObjectAnimator.ofFloat(ivCenterHomeTopIcon, "translationX", offsetL, 0).setDuration(300).start();
                leftFlag = false;
                oldScrollHeight = h;
            } else {
                oldScrollHeight = h;
            }
        } else if (180 < h && h < 540) {
            llHomeTopSearch.setVisibility(View.GONE);

            ivHomeTopBg.setAlpha(1.0F);

            /**
             * 向上滑动  刚一开始移动时  图片偏移效果
             */
            if (h > oldScrollHeight && leftFlag == false) {
                float offsetL = Float.valueOf(-((screenWidth / 2) - 150));
                ObjectAnimator.ofFloat(ivCenterHomeTopIcon, "translationX", 0, offsetL).setDuration(300).start();
                leftFlag = true;
                oldScrollHeight = h;
            } else {
                oldScrollHeight = h;
            }
        } else if (h > 540) {
            llHomeTopSearch.setVisibility(View.VISIBLE);
            ivHomeTopBg.setAlpha(1.0F);
            oldScrollHeight = h;
        }

    }

    private void initContent() {
        // The header and footer are set before any pull can happen. The carousel view is added as
        // a list header before setAdapter, and then page 1 is requested.
        springview.setType(SpringView.Type.FOLLOW);
        springview.setHeader(new DefaultHeader(getActivity()));
        springview.setFooter(new DefaultFooter(getActivity()));

        basepost = new BasePost();
        hashmap = new HashMap<>();

        //1. 界面View 的添加
        //  初始轮播图的 View
        homeTopHold = new HomeTopHold(getActivity());
        // ListItem 视频内容
        contentAdapter = new ContentAdapter(getActivity());
        listItem.addHeaderView(homeTopHold.createrHomeView());
        listItem.setAdapter(contentAdapter);

        // 数据的获取
        // ListItem 视频内容
        currentItem = 1;
        initDate(currentItem);
    }

    //下拉刷新
    private void initSpring() {
        // Reloads the carousel data along with the list.
        homeTopHold.initData();
        initDate(currentItem);
    }

    /**
     * Requests the given page with 10 items per page and empty search and state filters. This
     * fragment is passed as the callback, so the result comes back through onResponse or onError.
     */
    private void initDate(int currentItem) {

        hashmap.put("searchText", "");
        hashmap.put("channel", "0");
        hashmap.put("pageIndex", String.valueOf(currentItem));
        hashmap.put("pageSize", "10");
        hashmap.put("state", "");

        basepost.loadData("http://learning.example/interface/rest/app/home/suggestedReading", hashmap, this);

    }


    /**
     * 视频内容 数据获取
     */

    @Override
    public void onError(Call call, Exception e, int id) {
        // Undoes the advance made by onLoadmore, so the failed page is requested again next time.
        // Page 1 is never lowered.
        if (currentItem > 1) {
            currentItem--;
        }
        ToastUtils.CenterShow("网络连接失败");
    }

    @Override
    public void onResponse(String response, int id) {

        Gson gson = new Gson();
        HomeRecommendReadingBean homeRecommendReadingBean = gson.fromJson(response, HomeRecommendReadingBean.class);
        // data holds only the latest page, and the adapter receives the page number along with it.
        data = homeRecommendReadingBean.getData();

        if (data != null) {
            contentAdapter.setAdapterData(data, currentItem);
        }

    }

    /**
     * Item 点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Built before the header check, but started only for list rows of a known type.
        Intent intent = new Intent(UIUtils.getContext(), WebPlayVideoActivity.class);
        //1.  获取 HeaderView  数量
        int headerViewsCount = listItem.getHeaderViewsCount();
        // 将 position 减去 HeaderView 数量 得到真实的条目
        position = position - headerViewsCount;
        // 点击的是 HeaderView
        if (position < 0) {
            // With the single header added in initContent, a tap on the carousel at position 0
            // becomes -1 and is ignored.
            return;
        }

        // A missing stored member id becomes an empty memberId parameter.
        String member = SPUtils.getString(getActivity(), "member");

        if (member == null) {
            member = "";
        }
        intent.putExtra("title", contentAdapter.mlist.get(position).getTitle());

        // 按内容类型拼接详情页地址
        switch (Integer.parseInt(contentAdapter.mlist.get(position).getType())) {

            // Type 1 builds on the configured video base address, types 3 and 6 both open the
            // course page, and type 4 opens the article page. Each puts its address under a
            // different extra key.
            case 1:
                intent.putExtra("video", Config.WEBVIDEODETAI + "videoId=" + contentAdapter.mlist.get(position).getId() + "&memberId=" + member);
                Log.e("homefragment", Config.WEBVIDEODETAI + "videoId=" + contentAdapter.mlist.get(position).getId() + "&memberId=" + member);

                break;
            case 3:
                intent.putExtra("course", "http://learning.example/h5/serlvet/CourseController?method=toDetail&memberId=" + member + "&courseId=" +
                        contentAdapter.mlist.get(position).getId());

                break;
            case 4:

                intent.putExtra("acticl", "http://learning.example/h5/serlvet/ArticleController?method=toDetail&memberId=" + member + "&articleId=" +
                        contentAdapter.mlist.get(position).getId());

                break;
            case 6:
                intent.putExtra("course", "http://learning.example/h5/serlvet/CourseController?method=toDetail&memberId=" + member + "&courseId=" +
                        contentAdapter.mlist.get(position).getId());
                break;
            default:
                return; // 其他类型没有详情页，不打开空页面
        }

        // The new-task flag is added because the start goes through UIUtils.getContext() and not
        // through the fragment's activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UIUtils.getContext().startActivity(intent);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 轮播任务随首页视图结束
        homeTopHold.destroyView();
        // Unbinding nulls the bound fields, which the delayed refresh and load-more tasks check
        // before they run.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every playing video while the page is hidden. The page-end analytics event pairs
        // with the page-start call in onResume.
        JCVideoPlayer.releaseAllVideos();
        /*友盟统计*/
        MobclickAgent.onPageEnd("首页");

    }

    @Override
    public void onResume() {
        super.onResume();
        /*友盟统计*/
        MobclickAgent.onPageStart("首页");
    }

    /**
     * SpringView 的刷新
     */
    @Override
    public void onRefresh() {

        // The work runs 500 ms after the pull, on a Handler created for the thread that called
        // onRefresh.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (springview == null) {
                    return; // 页面已离开，视图已解绑
                }
                // A refresh always restarts at page 1 and also reloads the carousel through
                // initSpring.
                currentItem = 1;
                initSpring();
                springview.onFinishFreshAndLoad();
            }
        }, 500);
    }

    @Override
    public void onLoadmore() {

        // Uses the same 500 ms delay and null check as onRefresh, but keeps the counter and moves
        // on to the next page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (springview == null) {
                    return; // 页面已离开，视图已解绑
                }
                // The page counter is advanced before the request, so the next page is fetched;
                // onError steps it back when the request fails.
                // The spinner is closed right away, without waiting for the response.
                currentItem = currentItem + 1;
                initDate(currentItem);
                springview.onFinishFreshAndLoad();
            }
        }, 500);
    }

    /**
     * 控件点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_home_top_more:
                // Opens the drawer, found in the host activity, from its right edge.
                drawerlayout.openDrawer(Gravity.RIGHT);

                break;
            case R.id.et_home_top_search:

                // A tap on the search field opens a separate search activity.
                Intent innerSearch = new Intent(getContext(), SearchViewActivity.class);
                innerSearch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(innerSearch);
                break;
        }
    }
}
