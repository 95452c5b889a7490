/*
 * Shows a searchable, pull-to-refresh list of recommended items for one channel and opens a tapped
 * item in a web page. initView inflates the list layout and takes the current text of the
 * activity's shared search box as the first query. initContent then sets up the SpringView and the
 * adapter and sends the first request through initDate to BasePost, which answers in onResponse or
 * onError. While the page is visible it owns the box's search key and the activity's
 * tv_delete_search view, and a search there resets to page one and empties the list before
 * fetching. currentItem and searchWords are the state shared by search, refresh, load-more and the
 * error path.
 */
package com.garrinia.www.Fragment.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.garrinia.www.database.SearchHistoryRecordDB;
import com.garrinia.www.utils.Config;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 魅力分院
 */
public class CharmPagerFragment extends BaseSubclassFragment implements BasePost.CallBack, SpringView.OnFreshListener, AdapterView.OnItemClickListener {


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
     * Its mlist is read directly here: onResponse checks whether it is empty and onItemClick
     * indexes it by the tapped row position.
     */
    private CopyContentAdapter contentAdapter;
    /**
     * Both are created in initContent, so initDate must not run before it. The one map is reused
     * for every request, and each call overwrites all five keys, so nothing from an earlier query
     * remains.
     */
    private BasePost basepost;
    private HashMap<String, Object> hashmap;
    /**
     * Current query, sent as searchText; kept non-null, with an empty string when there is no
     * query.
     */
    private String searchWords = "";
    /**
     * One-based page index sent as pageIndex; a new view, refresh and new searches reset it to 1,
     * load-more increments it.
     */
    public int currentItem = 1;
    private TextView tvDeleteSearch;
    private EditText etSearch;
    /**
     * Text the search box held when the view was created; a search for exactly this text still
     * runs but is not saved to the history database.
     */
    private String oldContent;
    /**
     * Becomes true in initView once etSearch and tvDeleteSearch are set; setUserVisibleHint can
     * arrive earlier, while those fields are still null.
     */
    private boolean isInitView = false;
    @Override
    public View initView() {
        View view= View.inflate(mContext, R.layout.searchview, null);
        ButterKnife.bind(this,view);
        // Both views come from the host activity's layout, not this fragment's, so the activity
        // must contain edit_input and tv_delete_search, or the calls on them below throw
        // NullPointerException.
        etSearch = (EditText) getActivity().findViewById(R.id.edit_input);
        tvDeleteSearch = (TextView) getActivity().findViewById(R.id.tv_delete_search);

        // Text already in the search box when the page is created becomes the first query, so a
        // switched-to page shows results for it at once; an empty box means no query, not the
        // last one of an earlier view.
        oldContent = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(oldContent)){
            searchWords = oldContent;//编辑框上显示的内容
        } else {
            searchWords = "";
        }

        isInitView = true;
        // a tab opened by a tap on its title was made visible before its views existed
        setUserVisibleHint(getUserVisibleHint());
        // initContent sends the first request with the query chosen above, so searchWords must be
        // set before this call.
        initContent();
        return view;
    }

    /**
     * Listeners go onto the activity's shared search box each time this page becomes visible,
     * replacing the previous page's listeners, and go back to the host's when it is hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isInitView){
            // Registered only while this page is visible, so only the visible page reacts to the
            // keyboard's search key.
            etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Other editor actions return false so the editor's default handling still
                    // runs.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    /*隐藏软键盘*/
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the keyboard from the search box's window before the search runs
                        // (the box itself is not focusable, so the activity may have no focus).
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                        String content = etSearch.getText().toString().trim();
                        // An empty box is consumed without a search, so the list keeps its current
                        // query and rows.
                        if (!TextUtils.isEmpty(content)) {
                            if (!content.equals(oldContent)){
                                SearchHistoryRecordDB.getInstance(getActivity()).saveHistoryRecord(content);
                            }
                            searchData(content);
                        }
                        return true;
                    }
                    return false;
                }
            });

            // The button runs the same save-and-search steps as the search key, but it does not
            // hide the keyboard.
            tvDeleteSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        if (!content.equals(oldContent)) {
                            SearchHistoryRecordDB.getInstance(getActivity()).saveHistoryRecord(content);
                        }
                        searchData(content);
                        Log.i("searchtuijian",content);
                    }
                }
            });
        } else if (isInitView) {
            etSearch.setOnEditorActionListener(null);
            // The activity must implement View.OnClickListener, or this cast throws
            // ClassCastException.
            tvDeleteSearch.setOnClickListener((View.OnClickListener) getActivity());
        }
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
        hashmap.put("channel","4");
        // pageIndex is read from the field currentItem, not from page. Each caller sets
        // currentItem first, and onLoadmore's ++currentItem is evaluated before the call, so both
        // hold the same number.
        hashmap.put("pageIndex", String.valueOf(currentItem));
        hashmap.put("pageSize", "10");
        hashmap.put("state", "more");
        // The reply arrives later through this fragment's onResponse or onError.
        basepost.loadData("http://learning.example/interface/rest/app/home/suggestedReading", hashmap, this);

    }

    private void initContent() {
        springview.setType(SpringView.Type.FOLLOW);
        springview.setHeader(new DefaultHeader(getActivity()));
        springview.setFooter(new DefaultFooter(getActivity()));
        // The adapter starts with an empty list, so a first reply without data shows the empty
        // view.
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
            // Example: load-more moves currentItem from 2 to 3; if that request fails it drops
            // back to 2, so the next load-more asks for page 3 again. A failed page-one request
            // leaves it at 1.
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
        // Gson maps the JSON text onto HomeRecommendReadingBean, and only its data list is used.
        HomeRecommendReadingBean homeRecommendReadingBean = gson.fromJson(response, HomeRecommendReadingBean.class);
        List<HomeRecommendReadingBean.DataBean> data = homeRecommendReadingBean.getData();
        // Non-null data, even an empty list, shows the list, hides the empty view and passes the
        // rows with the current page number to the adapter.
        if (data != null){
            springview.setVisibility(View.VISIBLE);
            llSearchNone.setVisibility(View.GONE);
            setAdapterAndRefresh(data, currentItem);
        }else {
            // A null list while rows are already shown, as for load-more past the last page,
            // leaves the list unchanged; only an empty adapter is replaced by the empty view.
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

        // An absent member falls back to an empty string, so the URLs carry an empty memberId
        // instead of the text null.
        String member = SPUtils.getString(getActivity(), "member");
        if (member == null) {
            member = "";
        }
        Intent intent = new Intent(getActivity(), WebPlayVideoActivity.class);

        // getType must be a decimal string, because a non-numeric value throws
        // NumberFormatException. Example: type "3", id 42 and member "7" put a course URL ending
        // in memberId=7&courseId=42 under the key "course".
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
        // Other types return above without opening a page.
        startActivity(intent);
    }

    @Override
    public void onRefresh() {

        // The Handler is created on the thread running onRefresh, and the task runs there after
        // 500 ms; by then the view may be unbound, which is why the task checks for null first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (springview == null) {
                    return; // 页面已离开，视图已解绑
                }
                // Page one is requested again, but unlike searchData the adapter is not cleared
                // here.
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
                // The pre-increment advances currentItem before initDate reads it, and onError
                // steps it back if this page fails.
                initDate(++currentItem,searchWords);
                springview.onFinishFreshAndLoad();
            }
        }, 500);

    }


    private void searchData(String content) {
        searchWords = content;
        if (TextUtils.isEmpty(searchWords)) {
            searchWords = "";
        }

        // Resetting the page and clearing the adapter before the request means a reply with no
        // data shows the empty view for the new query instead of keeping the old rows.
        currentItem = 1;
        contentAdapter.deleteAdapterData();
        initDate(currentItem, searchWords);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binds the fields to the view returned by the base class; initView binds them as well.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding here, and again in onDestroy, nulls the view fields so that callbacks arriving
        // after the view is gone return early.
        ButterKnife.unbind(this);
    }

}
