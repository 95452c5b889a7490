/*
 * Shows a paged list of recommended items for channel 1, fetched from the suggestedReading
 * endpoint into a CopyContentAdapter inside a pull-to-refresh SpringView. initView binds the views
 * and calls initContent, which sets up the list and sends the first request with this fragment as
 * the BasePost callback, so replies land in onResponse or onError. Pull-down and pull-up, after
 * 500 ms, reset or advance the shared page counter currentItem and resend the request. Tapping a
 * row opens WebPlayVideoActivity with a detail URL chosen by the item's type.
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

public class ClassPagerSaveLoveFragment extends BaseSubclassFragment implements BasePost.CallBack, SpringView.OnFreshListener, AdapterView.OnItemClickListener {


    @Bind(R.id.list_item)
    ListView listView;
    @Bind(R.id.springview)
    SpringView springview;
    private String searchWords = "";
    private BasePost basepost;
    private HashMap<String, Object> hashmap;
    private EditText etSearch;
    private TextView tvDeleteSearch;
    private String oldContent;
    @Bind(R.id.iv_search_none)
    ImageView ivSearchNone;
    @Bind(R.id.tv_search_none)
    TextView tvSearchNone;
    @Bind(R.id.ll_search_none)
    LinearLayout llSearchNone;
    private CopyContentAdapter contentAdapter;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.searchview, null);
        // Binding must come before initContent, which calls into springview and listView.
        ButterKnife.bind(this, view);
        initContent();
        return view;
    }

    /**
     * Without these registrations the two views do not call onItemClick, onRefresh or onLoadmore.
     */
    @Override
    public void initListener() {
        listView.setOnItemClickListener(this);
        springview.setListener(this);
    }

    // The page index sent is always taken from the field currentItem.
    private void initDate(int currentItem, String searchWords) {
        // One map serves every request, so each call overwrites the same five keys.
        hashmap.put("searchText", searchWords);
        hashmap.put("channel", "1");
        hashmap.put("pageIndex", String.valueOf(this.currentItem));
        hashmap.put("pageSize", "10");
        hashmap.put("state", "more");
        basepost.loadData("http://edu.lessons.example/interface/rest/app/home/suggestedReading", hashmap, this);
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
        initDate(currentItem, searchWords);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Example: on page 2 a pull-up raises currentItem to 3; if that request fails it falls back to
     * 2, so the next pull-up asks for page 3 again. A failed refresh stays at 1.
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
        Log.i("searchtuijian", response);
        Gson gson = new Gson();
        HomeRecommendReadingBean homeRecommendReadingBean = gson.fromJson(response, HomeRecommendReadingBean.class);
        List<HomeRecommendReadingBean.DataBean> data = homeRecommendReadingBean.getData();

        if (data != null) {
            springview.setVisibility(View.VISIBLE);
            llSearchNone.setVisibility(View.GONE);
            // currentItem is read when the reply arrives, so a further pull-up sent before this
            // reply changes the page number the adapter gets.
            setAdapterAndRefresh(data, currentItem);
        } else {
            // A null page after earlier pages keeps the rows already shown; only an empty adapter
            // switches to the notice.
            if (contentAdapter.mlist.size() <= 0) {
                springview.setVisibility(View.GONE);
                llSearchNone.setVisibility(View.VISIBLE);
                tvSearchNone.setText("没有更多推荐");
            }
        }
    }

    /**
     * How the rows of each page are merged is decided inside CopyContentAdapter.
     */
    private void setAdapterAndRefresh(List<HomeRecommendReadingBean.DataBean> data, int currentItem) {
        contentAdapter.setAdapterData(data, currentItem);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String member = SPUtils.getString(getActivity(), "member");
        // Without a stored member the URLs carry memberId with an empty value.
        if (member == null) {
            member = "";
        }
        Intent intent = new Intent(getActivity(), WebPlayVideoActivity.class);
        // Throws NumberFormatException if the item's type is not an integer; types other than 1,
        // 3, 4 and 6 open nothing.
        switch (Integer.parseInt(contentAdapter.mlist.get(position).getType())) {
            // Types 3 and 6 build the same course URL; the extra key differs by type: video,
            // course or acticl.
            case 1:
                    intent.putExtra("video", Config.WEBVIDEODETAI + "videoId=" + contentAdapter.mlist.get(position).getId() + "&memberId=" + member);
                    Log.i("homefragment", Config.WEBVIDEODETAI + "videoId=" + contentAdapter.mlist.get(position).getId() + "&memberId=" + member);
                break;
            // Example: type 3 with id 42 and no member gives
            // CourseController?method=toDetail&memberId=&courseId=42 under the key course.
            case 3:
                intent.putExtra("course", "http://edu.lessons.example/h5/serlvet/CourseController?method=toDetail&memberId=" + member + "&courseId=" + contentAdapter.mlist.get(position).getId());

                break;
            case 4:
                intent.putExtra("acticl", "http://edu.lessons.example/h5/serlvet/ArticleController?method=toDetail&memberId=" + member + "&articleId=" + contentAdapter.mlist.get(position).getId());

                break;
            case 6:
                intent.putExtra("course", "http://edu.lessons.example/h5/serlvet/CourseController?method=toDetail&memberId=" + member + "&courseId=" + contentAdapter.mlist.get(position).getId());

                break;
            default:
                return; // 其他类型没有详情页，不打开空页面
        }
        startActivity(intent);
    }


    /**
     * Page cursor: set to 1 by initContent and onRefresh, raised by onLoadmore, lowered by
     * onError, read by initDate and onResponse.
     */
    public int currentItem = 1;

    @Override
    public void onRefresh() {
        // The Handler posts to the calling thread's looper; 500 ms later the view may already be
        // unbound.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (springview == null) {
                    return; // 页面已离开，视图已解绑
                }
                currentItem = 1;
                if (searchWords == null) {
                    searchWords = "";
                }
                initDate(currentItem, searchWords);
                // Stops the header animation as soon as the request is sent, not when the reply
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
                if (searchWords == null) {
                    searchWords = "";
                }
                // The pre-increment updates the field before initDate reads it, e.g. 2 becomes 3
                // and pageIndex 3 is sent.
                initDate(++currentItem, searchWords);
                springview.onFinishFreshAndLoad();
            }
        }, 500);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds again on the root view returned by the base class, so the fields point into that
        // view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which the springview null checks in onResponse and the
        // delayed runnables use to skip work.
        ButterKnife.unbind(this);
    }
}
