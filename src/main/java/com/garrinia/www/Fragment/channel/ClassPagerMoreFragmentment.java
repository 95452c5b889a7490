/*
 * Loads pages of recommended items into a pull-to-refresh list and opens a tapped item in a web
 * page. initView inflates the layout, and initContent sets up the SpringView and the adapter and
 * sends the page-one request. initDate sends each request through BasePost, whose answer returns
 * in onResponse or onError. Unlike CharmPagerFragment, it never touches the activity's search box,
 * and nothing here changes searchWords except to replace null with an empty string, so every
 * request carries an empty searchText. currentItem is the page state shared by refresh, load-more
 * and the error path.
 */
package com.garrinia.www.Fragment.channel;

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
import com.garrinia.www.base.BasePost;
import com.garrinia.www.base.BaseSubclassFragment;
import com.garrinia.www.bean.HomeRecommendReadingBean;
import com.garrinia.www.utils.Config;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 高端大气(更多课程列表页搜索）
 */
public class ClassPagerMoreFragmentment extends BaseSubclassFragment implements BasePost.CallBack, SpringView.OnFreshListener, AdapterView.OnItemClickListener {


    @Bind(R.id.springview)
    SpringView springview;
    @Bind(R.id.iv_search_none)
    ImageView ivSearchNone;
    @Bind(R.id.tv_search_none)
    TextView tvSearchNone;
    @Bind(R.id.ll_search_none)
    LinearLayout llSearchNone;
    @Bind(R.id.list_item)
    ListView listView;


    /**
     * Its mlist is read directly by onResponse, which checks whether it is empty, and by
     * onItemClick, which indexes it by row position.
     */
    private CopyContentAdapter contentAdapter;
    private BasePost basepost;
    /**
     * Created in initContent and reused for every request; each initDate call overwrites all five
     * keys.
     */
    private HashMap<String, Object> hashmap;
    private String searchWords = "";
    /**
     * One-based page number sent as pageIndex: initContent and refresh set it to 1, load-more
     * raises it, and a failed load-more lowers it.
     */
    public int currentItem = 1;
    private TextView tvDeleteSearch;
    private EditText etSearch;
    private String oldContent;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.searchview, null);
        ButterKnife.bind(this, view);

        // initContent sends the first request as soon as the views are bound.
        initContent();
        return view;
    }


    @Override
    public void initListener() {

        listView.setOnItemClickListener(this);
        springview.setListener(this);
    }

    /**
     * 请求网络
     * @param page 请求的页数
     * @param words 搜索内容
     */
    private void initDate(int page,String words) {
        hashmap.put("searchText", words);
        hashmap.put("channel","0");
        // pageIndex comes from currentItem, not from page, so callers set currentItem before
        // calling.
        hashmap.put("pageIndex", String.valueOf(currentItem));
        hashmap.put("pageSize", "10");
        hashmap.put("state", "more");
        // The reply arrives later through onResponse or onError.
        basepost.loadData("http://learning.example/interface/rest/app/home/suggestedReading", hashmap, this);

    }

    private void initContent() {
        springview.setType(SpringView.Type.FOLLOW);
        springview.setHeader(new DefaultHeader(getActivity()));
        springview.setFooter(new DefaultFooter(getActivity()));
        contentAdapter = new CopyContentAdapter(getActivity());
        listView.setAdapter(contentAdapter);   //准备内容适配器
        basepost = new BasePost();
        hashmap = new HashMap<>();  //为BasePost 提供的map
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
            // Example: a failed load-more of page 3 drops currentItem back to 2, so the next
            // load-more asks for page 3 again.
            currentItem--;
        }
        ToastUtils.CenterShow("网络连接失败");
    }

    @Override
    public void onResponse(String response, int id) {
        if (springview == null) {
            return; // 页面已离开，视图已解绑
        }
        Log.i("searchtuijian",response);
        Gson gson = new Gson();
        HomeRecommendReadingBean homeRecommendReadingBean = gson.fromJson(response, HomeRecommendReadingBean.class);
        List<HomeRecommendReadingBean.DataBean> data = homeRecommendReadingBean.getData();
        // Non-null data, even an empty list, shows the list and passes the rows with the page
        // number to the adapter.
        if (data != null){
            springview.setVisibility(View.VISIBLE);
            llSearchNone.setVisibility(View.GONE);
            setAdapterAndRefresh(data, currentItem);
        }else {
            // A null list with rows already shown leaves them unchanged; only an empty adapter is
            // replaced by the empty view.
            if (contentAdapter.mlist.size() <= 0){
                springview.setVisibility(View.GONE);
                llSearchNone.setVisibility(View.VISIBLE);
                tvSearchNone.setText("没有更多推荐");
            }
        }
    }


    private void setAdapterAndRefresh(List<HomeRecommendReadingBean.DataBean> data, int currentItem) {
        contentAdapter.setAdapterData(data,currentItem);
    }

    /**
     * ListView 条目监听
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        String member = SPUtils.getString(getActivity(), "member");
        if (member == null) {
            member = "";
        }
        Intent intent = new Intent(getActivity(), WebPlayVideoActivity.class);

        // getType must be a decimal string, because a non-numeric value throws
        // NumberFormatException; types other than 1, 3, 4 and 6 return without opening a page.
        switch (Integer.parseInt(contentAdapter.mlist.get(position).getType())) {
            case 1:   //视频页面
                    intent.putExtra("video",Config.WEBVIDEODETAI+"videoId=" + contentAdapter.mlist.get(position).getId() + "&memberId=" + member);
                    Log.i("homefragment",Config.WEBVIDEODETAI+"videoId=" + contentAdapter.mlist.get(position).getId() + "&memberId=" + member);
                break;
            case 3://                    课程详情
                intent.putExtra("course", "http://learning.example/h5/serlvet/CourseController?method=toDetail&memberId=" + member + "&courseId=" + contentAdapter.mlist.get(position).getId());
                break;
            case 4:          //文章详情
                intent.putExtra("acticl", "http://learning.example/h5/serlvet/ArticleController?method=toDetail&memberId=" + member + "&articleId=" + contentAdapter.mlist.get(position).getId());

                break;
            // Types 3 and 6 build the same course URL under the same "course" key.
            case 6: //                课程详情
                intent.putExtra("course", "http://learning.example/h5/serlvet/CourseController?method=toDetail&memberId=" + member + "&courseId=" + contentAdapter.mlist.get(position).getId());
                break;
            default:
                return; // 其他类型没有详情页，不打开空页面
        }
        startActivity(intent);
    }

    @Override
    public void onRefresh() {

        // The task runs after 500 ms on the thread that created this Handler, and by then the view
        // may be unbound.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (springview == null) {
                    return; // 页面已离开，视图已解绑
                }
                currentItem = 1;
                if (searchWords == null){
                    searchWords = "";
                }
                initDate(currentItem,searchWords);
                // The spinner closes as soon as the request is issued, not when its answer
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
                if (searchWords == null){
                    searchWords = "";
                }
                // The pre-increment advances currentItem before initDate reads it.
                initDate(++currentItem,searchWords);
                springview.onFinishFreshAndLoad();
            }
        }, 500);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding nulls the view fields so that late callbacks return early.
        ButterKnife.unbind(this);
    }
}
