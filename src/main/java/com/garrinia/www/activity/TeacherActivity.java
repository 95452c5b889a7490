/*
 * Shows a paged list of tutors under an ad carousel and a filter header, with a second filter bar
 * that sticks to the top once the header scrolls past. One shared map holds the search text,
 * ordering, selected field and page. Each list request is either the first call in initDate or
 * goes through loadPage, and onResponse clears the list when the map's page is "1" and appends to
 * it otherwise. A separate request adds fields from the server to the first filter category. The
 * scroll listener measures the header rows to decide when the sticky bar shows. A click on the
 * in-list bar scrolls it to the top first, and its panel opens once it sticks.
 */
package com.garrinia.www.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.garrinia.www.MyApplication;
import com.garrinia.www.R;
import com.garrinia.www.adapter.TravelingAdapter;
import com.garrinia.www.base.BaseActivity;
import com.garrinia.www.base.BasePost;
import com.garrinia.www.bean.SearchGoodAtBean;
import com.garrinia.www.bean.TeacherActivityBean;
import com.garrinia.www.model.FilterData;
import com.garrinia.www.model.FilterEntity;
import com.garrinia.www.model.FilterTwoEntity;
import com.garrinia.www.model.ModelUtil;
import com.garrinia.www.utils.DensityUtil;
import com.garrinia.www.utils.ToastUtils;
import com.garrinia.www.view.HeaderAdViewView;
import com.garrinia.www.view.SmoothListView.FilterView;
import com.garrinia.www.view.SmoothListView.HeaderFilterViewView;
import com.garrinia.www.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 导师列表界面
 */
public class TeacherActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener, BasePost.CallBack {

    @Bind(R.id.listView)
    SmoothListView smoothListView;
    @Bind(R.id.fv_top_filter)
    FilterView fvTopFilter;
    /**
     * The adapter is built on this list, so onResponse changes it in place and then notifies the
     * adapter.
     */
    List<TeacherActivityBean.DataBean> travelingList = new ArrayList<>();
    private TravelingAdapter mAdapter;

    private int mScreenHeight;//屏幕高度

    //初始化数据
    private List<String> adList = new ArrayList<>();
    private FilterData filterData;//筛选数据

    private int adViewTopSpace;//轮播图距离屏幕顶部距离
    private int adViewHeight = 180;//轮播图高度
    private int titleViewHeight = 50;//两个筛选栏的高度
    private int filterViewTopSpace;
    private boolean isStickyTop = false;//是否吸顶
    private boolean isSmooth = false;//是否平滑过渡
    private int filterPosition = -1;//选中的是第一个筛选栏还是第二个筛选栏的位置
    private int filterViewPosition = 2;//轮播图三项分别为0,1,2 因此默认筛选栏位置为2
    private HeaderAdViewView listViewAdHeaderView;
    private HeaderFilterViewView headerFilterViewView;
    private final BasePost basePost = new BasePost();
    /**
     * Shared by every list request. pageIndex is stored as a String and parsed back in onLoadMore
     * and onError, so it must stay a numeric string.
     */
    private final HashMap<String, Object> map = new HashMap<String, Object>();//导师列表的请求参数

    /**
     * Used only to delay the refresh and load-more work; it does nothing with messages.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_list);
        ButterKnife.bind(this);
        initDate();
        initview();
        initListener();
    }


    /**
     * Sets the defaults, page 1 of size 10, before the first list request. onResponse later reads
     * the page from this map to decide whether to replace or append.
     */
    private void initDate() {
        map.put("searchText", "");
        map.put("orderNumber", "0");
        map.put("goodAt", "0");
        map.put("pageIndex", "1");
        map.put("pageSize", "10");
        basePost.loadData("http://learning.example/interface/rest/app/tutor/tutorList", map, this);
        // Requested with no parameters. Its callback appends each returned field to the first
        // category's list and passes the filter data to the sticky bar again.
        basePost.loadData("http://learning.example/interface/rest/app/tutor/selectGoodFields", null, new BasePost.CallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                //擅长领域放进"全部领域"的二级列表
                SearchGoodAtBean searchGoodAtBean = new Gson().fromJson(response, SearchGoodAtBean.class);
                if (searchGoodAtBean.getData() != null) {
                    for (SearchGoodAtBean.DataBean field : searchGoodAtBean.getData()) {
                        filterData.getCategory().get(0).getList().add(new FilterEntity(field.getName(), field.getId()));
                    }
                    fvTopFilter.setFilterData(TeacherActivity.this, filterData);
                }
            }
        });


        // The screen height, filterData and ad list are set here, before initview uses them.
        mScreenHeight = DensityUtil.getWindowHeight(this);
        filterData = new FilterData();
        filterData.setCategory(ModelUtil.getCategoryData());//初始化一级分类数据
        filterData.setSorts(ModelUtil.getSortData());//初始化排序数据
        adList = ModelUtil.getAdData();//轮播图数据
    }

    private void initview() {
        // The sticky bar starts hidden; only the scroll listener shows it, once the in-list filter
        // header reaches the top.
        fvTopFilter.setVisibility(View.INVISIBLE);
        fvTopFilter.setFilterData(this, filterData);

        listViewAdHeaderView = new HeaderAdViewView(this);
        listViewAdHeaderView.fillView(adList, smoothListView);
        headerFilterViewView = new HeaderFilterViewView(this);
        headerFilterViewView.fillView(new Object(), smoothListView);

        mAdapter = new TravelingAdapter(TeacherActivity.this, travelingList);
        smoothListView.setAdapter(mAdapter);

        // The filter header is the last header row, so its position is the header count minus one.
        // For example, three headers give 2.
        filterViewPosition = smoothListView.getHeaderViewsCount() - 1;

    }

    private void initListener() {
        smoothListView.setRefreshEnable(true);
        smoothListView.setLoadMoreEnable(true);
        smoothListView.setSmoothListViewListener(this);
        smoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
            @Override
            public void onSmoothScrolling(View view) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }


            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Row 1 is taken as the ad header. getChildAt takes a visible-child index, so
                // subtracting firstVisibleItem maps the list position to a child, and the result
                // is null once that row is off screen.
                View firstView = smoothListView.getChildAt(1 - firstVisibleItem);//firstVisibleItem代表列表向上滚动的ItemId
                if (firstView != null) {
                    adViewTopSpace = DensityUtil.px2dip(MyApplication.getContext(), firstView.getTop());
                    adViewHeight = DensityUtil.px2dip(MyApplication.getContext(), firstView.getHeight());
                }

                // Same mapping for the filter header. While it is off screen, the last measured
                // filterViewTopSpace stays in use.
                View secondView = smoothListView.getChildAt(filterViewPosition - firstVisibleItem);//filterViewPosition表示所有的HeaderView的位置。
                if (secondView != null) {
                    filterViewTopSpace = DensityUtil.px2dip(MyApplication.getContext(), secondView.getTop());
                    Log.i("first1",filterViewTopSpace+"");
                }




                // The header's distance from the top, in dp, decides stickiness. A top of 12 dp
                // hides the sticky bar; 0 or less shows it.
                if (filterViewTopSpace > 0) {//headerview下拉不吸顶
                    isStickyTop = false;
                    fvTopFilter.setVisibility(View.INVISIBLE);
                } else {
                    isStickyTop = true;
                    fvTopFilter.setVisibility(View.VISIBLE);
                }

                // Finishes a click made on the in-list bar. Once the scroll has made it sticky,
                // the chosen panel opens one time and isSmooth is reset.
                if (isSmooth && isStickyTop) {//平滑过渡后显示
                    isSmooth = false;
                    fvTopFilter.showFilterLayout(filterPosition);
                }

                fvTopFilter.setStickyTop(isStickyTop);//传下主上滚动状态//吸顶后
            }
        });


        headerFilterViewView.setOnFilterClickListener(new HeaderFilterViewView.OnFilterClickListener() {//筛选栏一级列表响应
            @Override
            public void onFilterClick(int position) {
                // Ignored while sticky, since clicks then come from the sticky bar. Otherwise the
                // position is remembered and the filter header is scrolled to offset 0.
                if (!isStickyTop) {
                    filterPosition = position;
                    isSmooth = true;
                    smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(MyApplication.getContext(), 0));
                }
            }
        });


        fvTopFilter.setOnFilterClickListener(new FilterView.OnFilterClickListener() {//头部悬停后的一级列表
            @Override
            public void onFilterClick(int position) {
                if (isStickyTop) {
                    filterPosition = position;
                    fvTopFilter.showFilterLayout(position);
                    // A top of 0 or 1 dp counts as already in place. Outside that range the list
                    // scrolls back so the filter header sits at the top.
                    if ((filterViewTopSpace < 0) || (filterViewTopSpace > 1)) {//当靠安全下滑到超过Y轴0点时位置复位
                        smoothListView.smoothScrollToPositionFromTop(filterViewPosition, DensityUtil.dip2px(MyApplication.getContext(), 0));
                    }
                }
            }
        });


        fvTopFilter.setOnItemCategoryClickListener(new FilterView.OnItemCategoryClickListener() {
            @Override
            public void onItemCategoryClick(FilterTwoEntity entity) {
                // The last selected item in the category sets goodAt. If none is selected, goodAt
                // keeps its earlier value. Either way the list reloads from page 1.
                for (FilterEntity item : entity.getList()) {
                    if (item.isSelected()) {
                        map.put("goodAt", item.getValue());
                    }
                }
                loadPage(1);
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the carousel rotation when the page closes.
        if (listViewAdHeaderView != null) {
            listViewAdHeaderView.stopADRotate();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter panel; the page is left only when no panel is showing.
        if (!fvTopFilter.isShowing()) {
            super.onBackPressed();
        } else {
            fvTopFilter.resetAllStatus();//重置状态
        }
    }


    @Override
    public void onRefresh() {
        // After 2 seconds this reloads page 1 and ends the refresh indicator right away, before
        // the reply arrives.
        mHandler.postDelayed(new Runnable() {//刷新
            @Override
            public void run() {
                loadPage(1);
                smoothListView.stopRefresh();
                smoothListView.setRefreshTime("刚刚");
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {

        mHandler.postDelayed(new Runnable() {//加载更多
            @Override
            public void run() {
                // Asks for the page after the stored one. loadPage stores the new number first, so
                // onError can step it back.
                loadPage(Integer.parseInt((String) map.get("pageIndex")) + 1);
                smoothListView.stopLoadMore();
            }
        }, 2000);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        //加载失败时页码退回
        int page = Integer.parseInt((String) map.get("pageIndex"));
        if (page > 1) {
            map.put("pageIndex", String.valueOf(page - 1));
        }
        ToastUtils.CenterShow("网络连接失败");
    }

    @Override
    public void onResponse(String response, int id) {
        Log.i("te", id + "++++=========" + response);
        Gson gson = new Gson();
        TeacherActivityBean teacherActivityBean = gson.fromJson(response, TeacherActivityBean.class);
        //第 1 页替换列表，之后的页追加
        if ("1".equals(map.get("pageIndex"))) {
            travelingList.clear();
        }
        // A reply without data adds nothing. If the page was 1, the list has already been cleared
        // and so shows empty.
        if (teacherActivityBean.getData() != null) {
            travelingList.addAll(teacherActivityBean.getData());
        }
        mAdapter.notifyDataSetChanged();
    }

    /** 按当前的领域加载导师列表的第 page 页 */
    private void loadPage(int page) {
        // Writes the page into the shared map before sending, because onResponse and onError read
        // it back.
        map.put("pageIndex", String.valueOf(page));
        basePost.loadData("http://learning.example/interface/rest/app/tutor/tutorList", map, this);
    }
}
