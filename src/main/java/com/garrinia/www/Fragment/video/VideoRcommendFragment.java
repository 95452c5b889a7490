/*
 * Shows the combined channel's recommended items (channel "0") as a paged list with
 * pull-to-refresh and load-more. It swaps in an empty-result panel when nothing comes back, and
 * opens a web detail page on tap. initView binds the views and calls initContent, which sets up
 * the SpringView and CopyContentAdapter and requests page 1 with searchWords. Requests go through
 * initDate and BasePost; onResponse fills the adapter or shows the panel, and onError steps the
 * page counter back. currentItem is shared by all of these: refresh sets it to 1, and load-more
 * raises it before requesting.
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

/*
* 频道--搜索综合的视屏
*
* */
public class VideoRcommendFragment extends BaseFragment implements AdapterView.OnItemClickListener, SpringView.OnFreshListener, BasePost.CallBack {

    @Bind(R.id.list_item)
    ListView listView;
    @Bind(R.id.springview)
    SpringView springview;
    @Bind(R.id.iv_search_none)
    ImageView ivSearchNone;
    @Bind(R.id.tv_search_none)
    TextView tvSearchNone;
    @Bind(R.id.ll_search_none)
    LinearLayout llSearchNone;
    private CopyContentAdapter contentAdapter;
    private HashMap<String, Object> hashmap;
    private BasePost basepost;
    /**
     * Search text sent with every request. It starts empty, and refresh and load-more turn a null
     * back into empty.
     */
    private String searchWords = "";
    private String oldContent;
    /**
     * Page number of the last request, starting at 1. It is public, so it can be read or changed
     * from outside the class.
     */
    public int currentItem = 1;
    private TextView tvDeleteSearch;
    private EditText etSearch;
    private static final String TAG = "VideoRcommendFragment";

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.searchview, null);
        // Binding has to happen before initContent, which uses springview and listView.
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
     * Overwrites the five keys in the shared map and posts it. For example, the first load-more
     * sends pageIndex "2" with pageSize "10". Results come back later through onResponse or
     * onError.
     */
    private void initDate(int currentItem, String searchText) {
        hashmap.put("searchText",searchText );
        hashmap.put("channel","0" );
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
        listView.setAdapter(contentAdapter);
        basepost = new BasePost();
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
        HomeRecommendReadingBean homeRecommendReadingBean = gson.fromJson(response, HomeRecommendReadingBean.class);
        List<HomeRecommendReadingBean.DataBean> data = homeRecommendReadingBean.getData();
        // With data, the list is shown and the empty panel hidden before the rows are handed over,
        // so a panel left from an earlier empty reply goes away.
        if (data != null) {
            if (springview!=null) {
                springview.setVisibility(View.VISIBLE);
                llSearchNone.setVisibility(View.GONE);
                setAdapterAndRefresh(data, currentItem);
            }
        }else if (contentAdapter.mlist.size()<=0) {
            springview.setVisibility(View.GONE);
            llSearchNone.setVisibility(View.VISIBLE);
            tvSearchNone.setText("没有更多推荐");
        }
    }
    //刷新适配器
    private void setAdapterAndRefresh(List<HomeRecommendReadingBean.DataBean> data, int currentItem) {
            // Passes the rows with their page number; merging is decided by setAdapterData.
            contentAdapter.setAdapterData(data, currentItem);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An absent member id becomes empty, leaving memberId= blank in every URL.
        String member = SPUtils.getString(getActivity(), "member");
        if (member == null) {
            member = "";
        }
        Intent intent = new Intent(getActivity(), WebPlayVideoActivity.class);
        // Rows are taken from contentAdapter.mlist at the clicked position.
        intent.putExtra("title", contentAdapter.mlist.get(position).getTitle());
        // getType must be a numeric string. Types 3 and 6 share the course URL; any other value
        // opens nothing.
        switch (Integer.parseInt(contentAdapter.mlist.get(position).getType())) {
            case 1:
                // Each type stores its URL under its own extra key (video, course or acticl),
                // beside the title.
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

    @Override
    public void onRefresh() {
        // The Handler belongs to the calling thread, so after 500 ms the request runs on that
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (springview == null) {
                    return; // 页面已离开，视图已解绑
                }
                // Refresh restarts at page 1.
                currentItem = 1;
                if (searchWords == null) {
                    searchWords = "";
                }
                initDate(currentItem, searchWords);
                // Closes the header or footer once the request is sent, rather than when the reply
                // arrives.
                springview.onFinishFreshAndLoad();
            }
        }, 500);

    }

    @Override
    public void onLoadmore() {
        // currentItem is raised before the request; onError steps it back, so a failed page is
        // asked for again on the next load-more.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (springview == null) {
                    return; // 页面已离开，视图已解绑
                }
                if (searchWords == null) {
                    searchWords = "";
                }
                // Pre-increment: at page 2 this sends pageIndex "3".
                initDate(++currentItem, searchWords);
                springview.onFinishFreshAndLoad();
            }
        }, 500);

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
        // Unbinding nulls all five bound fields. The springview == null checks in the delayed
        // tasks and onResponse rely on this.
        ButterKnife.unbind(this);
    }

    /**
     * End is tied to pause and start to resume, as in the other channel tabs.
     */
    @Override
    public void onPause() {
        super.onPause();
        // The same label is used for start and end so the two calls pair up.
        MobclickAgent.onPageEnd("频道综合");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("频道综合");
    }
}
