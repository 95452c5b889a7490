/*
 * Shows a paged list of recommended items for channel "3", with pull-to-refresh and load-more, and
 * opens a tapped item in WebPlayVideoActivity. initView inflates the layout, binds the views and
 * runs initContent, which creates the adapter, the request helper and the parameter map and
 * requests page 1. initListener relies on the bound list and SpringView, so it only works after
 * initView. Requests flow from initDate through BasePost back into onResponse or onError here, and
 * currentItem carries the page number between refresh, load-more, error rollback and the adapter.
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

public class VideoFamaleFragment extends BaseFragment implements AdapterView.OnItemClickListener, SpringView.OnFreshListener, BasePost.CallBack {

    private static final String TAG = "VideoFamaleFragment";
    @Bind(R.id.list_item)
    ListView listView;
    @Bind(R.id.springview)
    SpringView springview;
    private CopyContentAdapter contentAdapter;
    private BasePost basepost;
    private HashMap<String , Object> hashmap;
    private TextView tvDeleteSearch;
    private EditText etSearch;
    /**
     * Sent as searchText on every request; it stays empty in this code, and the delayed tasks
     * reset it to an empty string if it becomes null.
     */
    private String searchWords = "";
    private String oldContent;
    /**
     * Page number of the latest request: 1 after initContent or refresh, one higher after each
     * load-more, one lower after a failed request but never under 1, and passed to the adapter
     * with the page's data.
     */
    public int currentItem =1;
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
     * Writes the same five keys into the shared map each time, replacing the previous values, then
     * posts it. The page sent comes from currentItem, so callers set that field before calling.
     */
    private void initDate(int index,String words) {
        hashmap.put("searchText",words);
        hashmap.put("channel","3");
        hashmap.put("pageIndex",String.valueOf(currentItem));
        hashmap.put("pageSize","10");
        hashmap.put("state","more");
        basepost.loadData("http://learning.example/interface/rest/app/home/suggestedReading",hashmap,this);
    }

    /**
     * Requires bound views, as it configures springview and listView; it creates the map and
     * BasePost before the first initDate call needs them.
     */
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

    /**
     * Example: after load-more raises currentItem from 1 to 2, a failed request brings it back to
     * 1, so the next load-more asks for page 2 again. At page 1 nothing is lowered.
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
        if (springview == null) {
            return; // 页面已离开，视图已解绑
        }

        Log.e("searchtuijian", response);
        Gson gson = new Gson();
        // Gson maps the JSON body onto the bean; malformed JSON makes fromJson throw.
        HomeRecommendReadingBean homeRecommendReadingBean = gson.fromJson(response, HomeRecommendReadingBean.class);
        List<HomeRecommendReadingBean.DataBean> data = homeRecommendReadingBean.getData();
        // Only a null list leads to the placeholder branch; an empty list still reaches the
        // adapter.
        if (null != data) {
            springview.setVisibility(View.VISIBLE);
            llSearchNone.setVisibility(View.GONE);
            // currentItem goes in as refreshType, telling the adapter which page these rows are: 1
            // after a refresh, 2 or more after load-more.
            setAdapterAndRefresh(data, currentItem);
        } else {
            // If rows from earlier pages are listed, a null result keeps them; the "no more
            // recommendations" placeholder appears only when the list is empty.
            if (contentAdapter.mlist.size()>0) {

            }else {
                springview.setVisibility(View.GONE);
                llSearchNone.setVisibility(View.VISIBLE);
                tvSearchNone.setText("没有更多推荐");
            }
        }
    }

    private void setAdapterAndRefresh(List<HomeRecommendReadingBean.DataBean> homeRecommendReadingBean, int refreshType) {
        contentAdapter.setAdapterData(homeRecommendReadingBean,refreshType);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        // The stored member id is appended to every detail URL; when absent it becomes an empty
        // memberId parameter.
        String member = SPUtils.getString(getActivity(), "member");
        if (member == null) {
            member = "";
        }
        Intent intent = new Intent(getActivity(), WebPlayVideoActivity.class);
        intent.putExtra("title",contentAdapter.mlist.get(position).getTitle());
        // getType must hold an integer string, or parseInt throws. A type other than 1, 3, 4 or 6
        // opens nothing.
        switch (Integer.parseInt(contentAdapter.mlist.get(position).getType())){
            // Type 1 puts the video URL under "video"; types 3 and 6 build the same course URL
            // under "course", and type 4 an article URL under "acticl".
            case 1:
                intent.putExtra("video", Config.WEBVIDEODETAI+"videoId="+contentAdapter.mlist.get(position).getId()+"&memberId="+member);
                Log.e("homefragment",Config.WEBVIDEODETAI+"videoId="+contentAdapter.mlist.get(position).getId()+"&memberId="+member);
                break;
            case 3:
                intent.putExtra("course","http://learning.example/h5/serlvet/CourseController?method=toDetail&memberId="+member+"&courseId="+contentAdapter.mlist.get(position).getId());
                break;
            case 4:
                intent.putExtra("acticl","http://learning.example/h5/serlvet/ArticleController?method=toDetail&memberId="+member+"&articleId="+contentAdapter.mlist.get(position).getId());
                break;
            case 6:
                intent.putExtra("course","http://learning.example/h5/serlvet/CourseController?method=toDetail&memberId="+member+"&courseId="+contentAdapter.mlist.get(position).getId());
                break;
            default:
                return; // 其他类型没有详情页，不打开空页面
        }

        startActivity(intent);


    }

    @Override
    public void onRefresh() {
        // The work runs 500 ms later on a Handler tied to the calling thread's looper; the view
        // can be destroyed meanwhile, so the task checks springview before touching it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (springview == null) {
                    return; // 页面已离开，视图已解绑
                }
                // A refresh always starts over at page 1, whatever page load-more had reached.
                currentItem = 1;
                if (searchWords==null){
                    searchWords = "";
                }
                initDate(currentItem,searchWords);
                // The header is closed as soon as the request is sent, without waiting for the
                // response.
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
                if (searchWords==null){
                    searchWords = "";
                }
                // Incremented before the request so initDate asks for the next page; onError
                // reverses it if the request fails.
                currentItem++;
                initDate(currentItem,searchWords);
                springview.onFinishFreshAndLoad();
            }
        }, 500);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields to the root view returned by BaseFragment's onCreateView.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the springview checks in onResponse and the
        // delayed tasks rely on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches onPageStart in onResume, so the analytics page is counted only while the
        // fragment is resumed.
        MobclickAgent.onPageEnd("频道恋爱技巧");

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("频道恋爱技巧");

    }
}
