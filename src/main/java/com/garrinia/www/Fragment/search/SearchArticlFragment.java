/*
 * Shows article search results (request type "4") in a pull-to-refresh list and opens a detail
 * page for a tapped result. The search box and search button belong to the host activity. initView
 * reads them and the starting text, builds the list and sends the first page request; each time
 * the tab becomes visible, it searches again with the current box text and attaches new listeners
 * to those shared views. Requests go through BasePost with this fragment as the callback:
 * onResponse parses JSON into SearchBean and fills the adapter or shows the empty view, and
 * onError undoes a page step. currentItem is the page cursor that search, refresh, load-more and
 * both callbacks share.
 */
package com.garrinia.www.Fragment.search;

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
import com.garrinia.www.adapter.SearchAdapter;
import com.garrinia.www.base.BaseFragment;
import com.garrinia.www.base.BasePost;
import com.garrinia.www.bean.SearchBean;
import com.garrinia.www.database.SearchHistoryRecordDB;
import com.garrinia.www.utils.Config;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class SearchArticlFragment extends BaseFragment implements BasePost.CallBack, AdapterView.OnItemClickListener, SpringView.OnFreshListener{
    private static final String TAG = SearchArticlFragment.class.getSimpleName();

    @Bind(R.id.list_item)
    ListView listView;
    @Bind(R.id.springview)
    SpringView springview;
    /**
     * basepost, contentAdapter and hashmap are created in initContent, so no request can be made
     * before initView has run.
     */
    private BasePost basepost;
    private SearchAdapter contentAdapter;
    private HashMap<String, Object> hashmap;

    @Bind(R.id.iv_search_none)
    ImageView ivSearchNone;
    @Bind(R.id.tv_search_none)
    TextView tvSearchNone;
    @Bind(R.id.ll_search_none)
    LinearLayout llSearchNone;
    /**
     * A view of the host activity, so SearchComprehensiveFragment attaches its own listeners to
     * the same box and button.
     */
    private EditText etSearch;
    /**
     * Box text captured once when the view is built; a search whose text equals it is not written
     * to history.
     */
    private String oldContent;
    /**
     * Set once the views exist; before that, setUserVisibleHint does nothing, since etSearch would
     * still be null.
     */
    private boolean isPrepared;
    /**
     * Last searched text, reused by refresh and load-more so that paging keeps the same query.
     */
    private String searchWords = "";
    private TextView tvDeleteSearch;


    @Override
    public View initView() {
        View view = View.inflate(mContext,R.layout.searchview,null);
        ButterKnife.bind(this, view);

        // The activity must contain both ids, or etSearch is null and the getText call below
        // throws.
        etSearch = (EditText) getActivity().findViewById(R.id.edit_input);
        tvDeleteSearch = (TextView) getActivity().findViewById(R.id.tv_delete_search);

        oldContent = etSearch.getText().toString().trim();
        // Example: if the box holds "  java ", the first request searches "java".
        if (!TextUtils.isEmpty(oldContent)) {
            searchWords = oldContent;
        }

        isPrepared = true;


        // Sets up the list and sends the page 1 request, so results load before the tab is
        // reported visible.
        initContent();


        return view;
    }

    /**
     * 可见且已初始化时，按当前输入重新搜索并绑定搜索事件
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both checks are needed because the hint can arrive before initView. Each time the tab is
        // shown, the search restarts from page 1 and fresh listeners replace whatever was on the
        // shared box and button.
        if (getUserVisibleHint() && isPrepared){
            searchData(etSearch.getText().toString().trim());
            // 键盘上的搜索点击事件
            etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Other editor actions return false and are left to the box; a search action
                    // is consumed even when the text is empty, and then nothing is sent.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // 隐藏软件盘
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The box's own window: the activity may have no focused view.
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        String content = etSearch.getText().toString().trim();
                        if (!TextUtils.isEmpty(content)) {
                            // 与初始搜索内容不同时才保存到搜索历史
                            if (!content.equals(oldContent)) {
                                SearchHistoryRecordDB.getInstance(getActivity()).saveHistoryRecord(content);
                            }
                            searchData(content);
                        }
                        return true;
                    }
                    return false;
                }
            });

            // 点击搜索
            tvDeleteSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 隐藏软件盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Same steps as the keyboard action: trim, skip empty text, record changed
                    // text in history, then search from page 1.
                    String content = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        // 与初始搜索内容不同时才保存到搜索历史
                        if (!content.equals(oldContent)) {
                            SearchHistoryRecordDB.getInstance(getActivity()).saveHistoryRecord(content);
                        }
                        searchData(content);
                    }
                }
            });
        }
    }


    @Override
    public void initListener() {

        // Taps and pull gestures are delivered to this fragment's onItemClick, onRefresh and
        // onLoadmore.
        listView.setOnItemClickListener(this);
        springview.setListener(this);
    }

    /**
     * Page of the last request, starting at 1. Load-more raises it, search and refresh reset it,
     * and onError lowers it but never below 1.
     */
    public int currentItem = 1;
    // type = 4 查找文章
    private void initDate(int pageIndex, String searchWords) {

        // The one map is reused for every request, but all seven keys are overwritten each time,
        // so no value from an earlier page or query lingers.
        hashmap.put("method", "");
        hashmap.put("searchWords", searchWords);
        hashmap.put("type", "4");
        hashmap.put("pageIndex", String.valueOf(pageIndex));
        hashmap.put("pageSize", "10");
        hashmap.put("sex", "0");
        hashmap.put("channel", "0");
        basepost.loadData(Config.SEARCH, hashmap, this);
    }

    private void initContent() {
        // FOLLOW type with the default header and footer provides the pull-down and pull-up
        // gestures that call onRefresh and onLoadmore.
        springview.setType(SpringView.Type.FOLLOW);
        springview.setHeader(new DefaultHeader(getActivity()));
        springview.setFooter(new DefaultFooter(getActivity()));

        contentAdapter = new SearchAdapter(getActivity());
        listView.setAdapter(contentAdapter);
        basepost = new BasePost();
        hashmap = new HashMap<>();

        initDate(currentItem, searchWords);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Example: a load-more moves the cursor from page 2 to 3; if that request fails, it
        // returns to 2, so the next pull asks for page 3 again. A failed page 1 stays at 1.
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
        Log.i("search111", response);
        Gson gson = new Gson();
        // currentItem is read when the response arrives, so the adapter gets the page number
        // current at that moment.
        SearchBean searchBean = gson.fromJson(response, SearchBean.class);

        List<SearchBean.DataBean> data = searchBean.getData();

        // Any non-null list, even an empty one, hides the empty view and goes to the adapter.
        if (data != null){
            springview.setVisibility(View.VISIBLE);
            llSearchNone.setVisibility(View.GONE);
            setAdapterAndRefresh(data, currentItem);
        }else {
            // With no data, the empty view appears only when nothing is listed; a load-more that
            // returns no data leaves earlier results in place.
            if (contentAdapter.mlist.size() <= 0){
                Log.i("searchsiping", "" + contentAdapter.mlist.size());
                springview.setVisibility(View.GONE);
                ivSearchNone.setImageResource(R.drawable.search_no_article);
                llSearchNone.setVisibility(View.VISIBLE);
                tvSearchNone.setText("没有相关文章");
            }
        }
    }

    private void setAdapterAndRefresh(List<SearchBean.DataBean> data, int currentItem) {
        contentAdapter.setAdapterData(data, currentItem);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A missing member value becomes empty text, so the URLs below never hold the word "null".
        String member = SPUtils.getString(getActivity(), "member");

        if (member == null) {
            member = "";
        }

        Intent intent = new Intent(getActivity(), WebPlayVideoActivity.class);
        // position indexes the adapter's list directly, and the title is added before the type
        // decides whether anything opens.
        intent.putExtra("title", contentAdapter.mlist.get(position).getTitle());
        // The item type must be a numeric string, or parseInt throws. Types other than 1, 3, 4 and
        // 6 open nothing.
        switch (Integer.parseInt(contentAdapter.mlist.get(position).getType())){
            //视频
            case 1:
                    // Each supported type puts its URL under its own extra key: video for 1,
                    // course for 3 and 6, acticl for 4.
                    intent.putExtra("video", Config.WEBVIDEODETAI + "videoId=" + contentAdapter.mlist.get(position).getId() + "&memberId=" + member);
                    Log.i("homefragment", Config.WEBVIDEODETAI + "videoId=" + contentAdapter.mlist.get(position).getId() + "&memberId=" + member);
                break;
            //课程
            case 3:
                intent.putExtra("course", "http://edu.portal.example/h5/serlvet/CourseController?method=toDetail" + "&memberId=" + member + "&courseId=" + contentAdapter.mlist.get(position).getId());
                break;
            //课程
            case 6:
                intent.putExtra("course", "http://edu.portal.example/h5/serlvet/CourseController?method=toDetail" + "&memberId=" + member + "&courseId=" + contentAdapter.mlist.get(position).getId());
                break;
            //文章
            case 4:
                intent.putExtra("acticl", "http://edu.portal.example/h5/serlvet/ArticleController?method=toDetail" + "&memberId=" + member + "&articleId=" + contentAdapter.mlist.get(position).getId());
                break;
            default:
                return; // 其他类型没有详情页，不打开空页面
        }



        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // The reload runs after 500 ms, and onFinishFreshAndLoad is called as soon as the request
        // is sent, not when its response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (springview == null) {
                    return; // 页面已离开，视图已解绑
                }
                // Refresh restarts at page 1 with the last searched text, not with whatever the
                // box now holds.
                currentItem = 1;
                if (searchWords == null){
                    searchWords = "";
                }
                initDate(currentItem,searchWords);
                springview.onFinishFreshAndLoad();
            }
        }, 500);
    }

    @Override
    public void onLoadmore() {
        // Same 500 ms delay and early finish as onRefresh, but for the next page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (springview == null) {
                    return; // 页面已离开，视图已解绑
                }
                if (searchWords == null){
                    searchWords = "";
                }
                // The page is advanced before the request; onError steps it back when the request
                // fails, while an empty page keeps it advanced.
                currentItem++;
                initDate(currentItem,searchWords);
                springview.onFinishFreshAndLoad();
            }
        }, 500);
    }

    /**
     * Clears the listed items before the page 1 request, so a query with no data ends in the empty
     * view instead of showing old results.
     */
    private void searchData(String content) {
        searchWords = content;
        if (TextUtils.isEmpty(searchWords)) {
            searchWords = "";
        }
        currentItem = 1;
        contentAdapter.deleteAdapterData();
        initDate(currentItem,searchWords);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the root view returned by the base class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this unbind, the bound fields are null, which the springview checks in onResponse
        // and the delayed runnables detect.
        ButterKnife.unbind(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visit to the article tab is reported to Umeng
        // analytics as a start and an end.
        MobclickAgent.onPageStart("搜索文章");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("搜索文章");
    }
}
