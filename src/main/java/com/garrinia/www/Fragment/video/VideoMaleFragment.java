/*
 * Shows one channel's paged list of recommended items (channel "2") with pull-to-refresh and
 * load-more, and opens a web detail page when a row is tapped. initView inflates the layout, binds
 * the views and calls initContent, which sets up the SpringView, attaches a CopyContentAdapter and
 * requests page 1. initListener routes item clicks and pull gestures back to this fragment. Every
 * request goes through initDate and BasePost, whose callbacks onResponse and onError either feed
 * the adapter or undo the page step. currentItem is the shared page counter: refresh resets it to
 * 1, load-more raises it and a failed load-more lowers it again.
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
import android.widget.ListView;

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

/*
*   推荐----性质归到视屏里面的
* */
public class VideoMaleFragment extends BaseFragment implements AdapterView.OnItemClickListener, SpringView.OnFreshListener, BasePost.CallBack {

    @Bind(R.id.list_item)
    ListView mListView;

    @Bind(R.id.springview)
    SpringView springview;
    /**
     * Created in initContent. Item clicks read rows back from its mlist by position, so list
     * positions must line up with adapter positions.
     */
    private CopyContentAdapter contentAdapter;
    /**
     * One map is reused for every request. initDate overwrites the same five keys each time, so
     * the map holds only the latest request's parameters.
     */
    private HashMap<String, Object> hashmap;
    private BasePost basepost;
    private EditText editInput;
    /**
     * Page number of the last page requested, starting at 1.
     */
    private int currentItem = 1;
    private static final String TAG = "VideoMaleFragment";
    private String searchText;

    public VideoMaleFragment() {
        // Starts empty, so the first request sends an empty searchText rather than null.
        searchText = "";
    }


    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.searchview, null);
        // Binding must come before initContent, which reads springview and mListView.
        ButterKnife.bind(this, view);
        if (view != null) {
            initContent();
        }
        return view;
    }

    @Override
    public void initListener() {
        mListView.setOnItemClickListener(this);
        springview.setListener(this);
    }

    /**
     * Hands the rows and their page number to the adapter. How they are merged with existing rows
     * is decided by setAdapterData.
     */
    private void setAdapterAndRefresh(List<HomeRecommendReadingBean.DataBean> data, int currentItem) {
            contentAdapter.setAdapterData(data, currentItem);
    }

    /**
     * Builds the paging query and posts it. For example, a load-more from page 1 sends pageIndex
     * "2" with pageSize "10". The reply arrives later through onResponse or onError, not as a
     * return value.
     */
    private void initDate(int currentItem, String searchText) {
        hashmap.put("searchText",searchText );
        hashmap.put("channel","2" );
        hashmap.put("pageIndex", String.valueOf(currentItem));
        hashmap.put("pageSize", "10");
        hashmap.put("state", "more");
        basepost.loadData("http://edu.campus.example/interface/rest/app/home/suggestedReading", hashmap, this);
    }

    private void initContent() {
        springview.setType(SpringView.Type.FOLLOW);
        springview.setHeader(new DefaultHeader(getActivity()));
        springview.setFooter(new DefaultFooter(getActivity()));
        contentAdapter = new CopyContentAdapter(getActivity());
        mListView.setAdapter(contentAdapter);
        basepost = new BasePost();
        hashmap = new HashMap<>();
        currentItem = 1; // 工厂缓存的页面再建视图时也从第一页开始
        initDate(currentItem,searchText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);//绑定
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the fields. That is what lets the 500 ms refresh and load-more tasks
        // detect a destroyed view through springview == null.
        ButterKnife.unbind(this);
    }
    /**
     * On a failure the list keeps its current rows, currentItem steps back after a load-more and
     * the user is told.
     */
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
        Gson gson = new Gson();
        HomeRecommendReadingBean homeRecommendReadingBean = gson.fromJson(response, HomeRecommendReadingBean.class);
        List<HomeRecommendReadingBean.DataBean> data = homeRecommendReadingBean.getData();
        // When the reply has no data array, the list is left unchanged.
        if (data != null) {
            // Uses currentItem as it stands when the reply arrives, which is the page number set
            // before the request.
            setAdapterAndRefresh(data, currentItem);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // new Handler() posts to the calling thread's looper, so the request runs 500 ms later on
        // that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (springview == null) {
                    return; // 页面已离开，视图已解绑
                }
                // Refresh restarts at page 1, dropping whatever page load-more had reached.
                currentItem = 1;
                if (searchText == null) {
                    searchText = "";
                }
                initDate(currentItem, searchText);
                // The header or footer closes as soon as the request is sent, not when the reply
                // arrives.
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
                if (searchText == null) {
                    searchText = "";
                }
                // Pre-increment raises the page first, so from page 2 this asks for page 3.
                // onError lowers it back if the request fails.
                initDate(++currentItem, searchText);
                springview.onFinishFreshAndLoad();
            }
        }, 500);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A missing member id becomes an empty string, so each URL still carries memberId= with no
        // value.
        String member = SPUtils.getString(getActivity(), "member");
        if (member == null) {
            member = "";
        }
        Intent intent = new Intent(getActivity(), WebPlayVideoActivity.class);
        // position indexes contentAdapter.mlist directly.
        intent.putExtra("title", contentAdapter.mlist.get(position).getTitle());
        // getType must parse as an int, or parseInt throws. Types 3 and 6 both open the course
        // page; any other type opens nothing.
        switch (Integer.parseInt(contentAdapter.mlist.get(position).getType())) {
            case 1:
                // Each case puts its URL under its own extra key (video, course or acticl), next
                // to the title.
                intent.putExtra("video", Config.WEBVIDEODETAI + "videoId=" + contentAdapter.mlist.get(position).getId() + "&memberId=" + member);
                Log.e("homefragment", Config.WEBVIDEODETAI + "videoId=" + contentAdapter.mlist.get(position).getId() + "&memberId=" + member);
                break;
            case 3:
                intent.putExtra("course", "http://edu.campus.example/h5/serlvet/CourseController?method=toDetail&memberId=" + member+"&courseId="+contentAdapter.mlist.get(position).getId());
                break;
            case 4:
                intent.putExtra("acticl", "http://edu.campus.example/h5/serlvet/ArticleController?method=toDetail&memberId=" + member+"&articleId="+contentAdapter.mlist.get(position).getId() );
                break;
            case 6:
                intent.putExtra("course", "http://edu.campus.example/h5/serlvet/CourseController?method=toDetail&memberId=" + member+"&courseId="+contentAdapter.mlist.get(position).getId());
                break;
            default:
                return; // 其他类型没有详情页，不打开空页面
        }
        startActivity(intent);
    }

    /**
     * onPageEnd is called on pause and onPageStart on resume, so the page timing covers only the
     * time the fragment is shown.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Both calls use the same page label so that start and end pair up.
        MobclickAgent.onPageEnd("频道经营婚姻");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("频道经营婚姻");
    }
}
