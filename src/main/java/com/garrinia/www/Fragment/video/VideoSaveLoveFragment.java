/*
 * Shows a paged list of suggested-reading items for channel "1" inside a pull-to-refresh
 * SpringView, ten items per page, rendered by CopyContentAdapter. initView inflates and binds the
 * layout, then initContent builds the adapter, BasePost and the shared parameter map and requests
 * page 1. A pull down resets currentItem to 1 and a pull up advances it, each after a 500 ms
 * delay. onResponse parses the JSON with Gson and hands each page with its page number to the
 * adapter, or shows the empty view when nothing has loaded, and onError steps the page back. A tap
 * opens WebPlayVideoActivity with a detail URL chosen by the item's type.
 */
package com.garrinia.www.Fragment.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.garrinia.www.R;
import com.garrinia.www.activity.WebPlayVideoActivity;
import com.garrinia.www.adapter.CopyContentAdapter;
import com.garrinia.www.base.BaseFragment;
import com.garrinia.www.base.BasePost;
import com.garrinia.www.bean.HomeRecommendReadingBean;
import com.garrinia.www.utils.Config;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class VideoSaveLoveFragment extends BaseFragment implements AdapterView.OnItemClickListener, SpringView.OnFreshListener, BasePost.CallBack {

    private static final String TAG = "VideoSaveLoveFragment";
    private String searchWords = "";
    private CopyContentAdapter contentAdapter;
    private BasePost basepost;
    @Bind(R.id.list_item)
    ListView listView;
    /**
     * A single map is reused for every request; each call overwrites the same five keys, so no
     * value from an earlier request is carried over.
     */
    private HashMap<String, Object> hashmap;
    @Bind(R.id.springview)
    SpringView springview;
    /**
     * One-based page number, shared by the request builder, the adapter and the error rollback.
     */
    public int currentItem = 1;
    private String oldContent;
    private EditText etSearch;
    private TextView tvDeleteSearch;
    @Bind(R.id.iv_search_none)
    ImageView ivSearchNone;
    @Bind(R.id.tv_search_none)
    TextView tvSearchNone;
    @Bind(R.id.ll_search_none)
    LinearLayout llSearchNone;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.searchview, null);
        ButterKnife.bind(this, view);
        initContent();
        return view;
    }

    @Override
    public void initListener() {
        listView.setOnItemClickListener(this);
        springview.setListener(this);
    }

    /**
     * The page sent is read from the currentItem field, not from the page argument, so callers
     * must set currentItem before calling.
     */
    private void initDate(int page,String searchWords) {
        hashmap.put("searchText", searchWords);
        hashmap.put("channel", "1");
        hashmap.put("pageIndex", String.valueOf(currentItem));
        hashmap.put("pageSize", "10");
        hashmap.put("state", "more");
        basepost.loadData("http://learn.example/interface/rest/app/home/suggestedReading", hashmap, this);
    }

    private void initContent() {
        springview.setType(SpringView.Type.FOLLOW);
        springview.setHeader(new DefaultHeader(getActivity()));
        springview.setFooter(new DefaultFooter(getActivity()));
        contentAdapter = new CopyContentAdapter(getActivity());
        listView.setAdapter(contentAdapter);
        //联网
        basepost = new BasePost();
        // The map and BasePost must exist before initDate runs just below, or the first request
        // would fail on a null.
        hashmap = new HashMap<>();
        currentItem = 1; // 工厂缓存的页面再建视图时也从第一页开始
        initDate(currentItem,searchWords);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // 加载更多失败时退回页码，下次仍请求这一页
        if (currentItem > 1) {
            currentItem--;
        }
        ToastUtils.CenterShow("网络连接失败");
    }

    @Override
    public void onResponse(String response, int id) {
        if (springview == null) {
            return; // 页面已离开，视图已解绑
        }
        Gson gson = new Gson();
        // The whole body is parsed into the bean; only its data list is used below.
        HomeRecommendReadingBean homeRecommendReadingBean = gson.fromJson(response, HomeRecommendReadingBean.class);
        List<HomeRecommendReadingBean.DataBean> data = homeRecommendReadingBean.getData();
            // An empty but non-null list still takes this branch, so the list stays visible and
            // the empty view is not shown.
            if (data != null) {
                springview.setVisibility(View.VISIBLE);
                llSearchNone.setVisibility(View.GONE);
                setAdapterAndRefresh(data, currentItem);
            } else{
                // The empty view appears only when nothing has been loaded at all, so a later page
                // that comes back without data keeps the items already shown.
                if(contentAdapter.mlist.size()<=0){
                    springview.setVisibility(View.GONE);
                    llSearchNone.setVisibility(View.VISIBLE);
                    tvSearchNone.setText("没有更多推荐");
                }
            }
    }

    private void setAdapterAndRefresh(List<HomeRecommendReadingBean.DataBean> data, int currentItem) {
        // The page number goes with the data so the adapter can tell the first page from later
        // ones.
        contentAdapter.setAdapterData(data, currentItem);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The member id is read fresh on each tap and sent as an empty string when none is stored.
        String member = SPUtils.getString(getActivity(), "member");
        if (member == null) {
            member = "";
        }
        Intent intent = new Intent(getActivity(), WebPlayVideoActivity.class);
        // The position indexes the adapter's own list, so the tapped row and the item read here
        // stay in step.
        intent.putExtra("title", contentAdapter.mlist.get(position).getTitle());
        // getType() must be a numeric string or parseInt throws. Types 3 and 6 both open the
        // course page, 4 the article page and 1 the video page. Any other type opens nothing.
        switch (Integer.parseInt(contentAdapter.mlist.get(position).getType())) {
            case 3:
                intent.putExtra("course", "http://learn.example/h5/serlvet/CourseController?method=toDetail&memberId=" + member + "&courseId=" + contentAdapter.mlist.get(position).getId());
                break;
            case 4:
                intent.putExtra("acticl", "http://learn.example/h5/serlvet/ArticleController?method=toDetail&memberId=" + member + "&articleId=" + contentAdapter.mlist.get(position).getId());
                break;
            case 6:
                intent.putExtra("course", "http://learn.example/h5/serlvet/CourseController?method=toDetail&memberId=" + member + "&courseId=" + contentAdapter.mlist.get(position).getId());
                break;
            case 1:    //视频
                intent.putExtra("video", Config.WEBVIDEODETAI + "videoId=" + contentAdapter.mlist.get(position).getId() + "&memberId=" + member);
                Log.e("homefragment", Config.WEBVIDEODETAI + "videoId=" + contentAdapter.mlist.get(position).getId() + "&memberId=" + member);
                break;
            default:
                return; // 其他类型没有详情页，不打开空页面
        }
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // The request starts 500 ms after the pull, on the looper of the thread that created this
        // Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (springview == null) {
                    return; // 页面已离开，视图已解绑
                }
                // A refresh always asks for page 1 again, whatever page had been reached.
                currentItem = 1;
                if(searchWords == null){
                    searchWords = "";
                }
                initDate(currentItem,searchWords);
                // The pull indicator is closed right after the request is sent, not when its
                // response arrives.
                springview.onFinishFreshAndLoad();
            }
        }, 500);
    }

    @Override
    public void onLoadmore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (springview == null) {
                    return; // 页面已离开，视图已解绑
                }
                if(searchWords == null){
                    searchWords = "";
                }
                // The pre-increment updates the field before initDate reads it: on page 2 this
                // asks for page 3, and if that fails onError puts it back to 2, so the next pull
                // asks for 3 again.
                initDate(++currentItem,searchWords);
                springview.onFinishFreshAndLoad();
            }
        }, 500);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the views again to the root view that BaseFragment returns.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Unbinding nulls the bound fields, so a response or pull runnable arriving after this point
     * returns early.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the onPageStart in onResume under the same page name, so the analytics time
        // covers only the span while the page is in front.
        MobclickAgent.onPageEnd("频道挽回爱情");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("频道挽回爱情");
    }
}
