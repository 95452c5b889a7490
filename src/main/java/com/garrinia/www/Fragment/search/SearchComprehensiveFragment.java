/*
 * Shows mixed search results (request type "0") in a pull-to-refresh list and opens a detail page
 * for a tapped item. initView reads the host activity's search box and button, builds the list,
 * sends the page 1 request, and creates one keyboard listener and one click listener, keeping both
 * in fields. Each time the tab becomes visible, it searches again with the box text and puts those
 * same listener objects back on the shared views. BasePost hands each reply to onResponse, which
 * parses SearchBean and fills the adapter or shows the empty view, or to onError, which undoes a
 * page step; currentItem is the page cursor they all share.
 */
package com.garrinia.www.Fragment.search;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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

/**
 * Mixed-result search tab (request type "0"). Like the other tabs, it takes over the shared search
 * box each time it becomes visible.
 */
public class SearchComprehensiveFragment extends BaseFragment implements BasePost.CallBack, AdapterView.OnItemClickListener, SpringView.OnFreshListener{
    private static final String TAG = SearchComprehensiveFragment.class.getSimpleName();

    @Bind(R.id.list_item)
    ListView listView;
    @Bind(R.id.springview)
    SpringView springview;
    /**
     * Created in initContent, so no request can be sent before initView has run.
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
     * A view of the host activity, to which SearchArticlFragment also attaches its listeners.
     */
    private EditText etSearch;
    /**
     * Box text when this view was built; only searches with different text are written to history.
     */
    private String oldContent;
    /**
     * True once initView has run, so setUserVisibleHint never touches a null etSearch.
     */
    private boolean isPrepared;
    /**
     * Query reused by refresh and load-more.
     */
    private String searchWords = "";
    private TextView tvDeleteSearch;

    @Override
    public View initView() {
        View view = View.inflate(mContext,R.layout.searchview,null);
        ButterKnife.bind(this, view);

        // Both ids must exist in the activity's layout, or the getText call below throws.
        etSearch = (EditText) getActivity().findViewById(R.id.edit_input);
        tvDeleteSearch = (TextView) getActivity().findViewById(R.id.tv_delete_search);

        oldContent = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(oldContent)) {
            searchWords = oldContent;
        }
        isPrepared = true;

        // Sends the first request for the box's starting text before the tab is reported visible.
        initContent();

        // 键盘上的搜索点击事件
        etSearch.setOnEditorActionListener(onSearchKey = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; with empty text it still returns true but
                // sends nothing.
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
        tvDeleteSearch.setOnClickListener(onSearchClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏软件盘
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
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
        return view;
    }

    /**
     * Assigned in initView, which runs to the end before setUserVisibleHint can see isPrepared as
     * true.
     */
    private TextView.OnEditorActionListener onSearchKey;
    private View.OnClickListener onSearchClick;

    /**
     * 可见时按当前输入重新搜索, 并重新接管搜索框的事件
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reattaching matters because another tab may have replaced the listeners on the shared
        // box and button. Example: after the article tab was shown, returning here restores these
        // handlers, so searches fill this fragment's list.
        if (getUserVisibleHint() && isPrepared) {
            searchData(etSearch.getText().toString().trim());
            etSearch.setOnEditorActionListener(onSearchKey);
            tvDeleteSearch.setOnClickListener(onSearchClick);
        }
    }

    @Override
    public void initListener() {

        listView.setOnItemClickListener(this);
        springview.setListener(this);
    }

    /**
     * Page of the last request, from 1 up. Search and refresh reset it to 1, load-more raises it,
     * and onError lowers it but not below 1.
     */
    public int currentItem = 1;
    // type = 0 综合搜索
    private void initDate(int pageIndex, String searchWords) {

        // All seven keys are rewritten into the same map on each call, so every request carries
        // only current values.
        hashmap.put("method", "");
        hashmap.put("searchWords", searchWords);
        hashmap.put("type", "0");
        hashmap.put("pageIndex", String.valueOf(pageIndex));
        hashmap.put("pageSize", "10");
        hashmap.put("sex", "0");
        hashmap.put("channel", "0");
        basepost.loadData(Config.SEARCH, hashmap, this);
    }

    private void initContent() {
        // Provides the pull-down and pull-up gestures that call onRefresh and onLoadmore.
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
        // After unbind, the bound views are null; onResponse and the pull runnables then return
        // early.
        ButterKnife.unbind(this);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Example: a load-more from page 4 to 5 fails, so the cursor returns to 4 and the next
        // pull asks for 5 again.
        if (currentItem > 1) {
            currentItem--;
        }
        ToastUtils.CenterShow("网络连接失败");
    }

    /**
     * A null parsed response throws at getData.
     */
    @Override
    public void onResponse(String response, int id) {
        if (springview == null) {
            return; // 页面已离开，视图已解绑
        }
        Log.i("search111", response);
        Gson gson = new Gson();
        SearchBean searchBean = gson.fromJson(response, SearchBean.class);

        // currentItem is read when the reply arrives, and that value is the page passed to the
        // adapter.
        List<SearchBean.DataBean> data = searchBean.getData();

        // Any non-null list, empty or not, hides the empty view.
        if (data != null){
            if (springview != null){
                springview.setVisibility(View.VISIBLE);
                llSearchNone.setVisibility(View.GONE);
                setAdapterAndRefresh(data, currentItem);
            }
        }else {
            // The empty view appears only when the list holds nothing; otherwise a page without
            // data leaves the earlier items shown.
            if (contentAdapter.mlist.size() <= 0){
                llSearchNone.setVisibility(View.VISIBLE);
                ivSearchNone.setImageResource(R.drawable.search_no_comprehensive);
                tvSearchNone.setText("没有相关内容");
                springview.setVisibility(View.GONE);
            }
        }
    }

    private void setAdapterAndRefresh(List<SearchBean.DataBean> data, int currentItem) {
        contentAdapter.setAdapterData(data, currentItem);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A missing member value becomes empty text, so the URLs never contain "null".
        String member = SPUtils.getString(getActivity(), "member");

        if (member == null) {
            member = "";
        }

        // The title extra is set for every item; only the switch below decides whether anything
        // opens.
        Intent intent = new Intent(getActivity(), WebPlayVideoActivity.class);
        intent.putExtra("title", contentAdapter.mlist.get(position).getTitle());
        // The type must parse as an integer. Unknown types open nothing.
        switch (Integer.parseInt(contentAdapter.mlist.get(position).getType())){
            //视频
            case 1:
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
        // Reloads page 1 of the last query after 500 ms; the pull indicator is finished once the
        // request is sent, before its reply.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (springview == null) {
                    return; // 页面已离开，视图已解绑
                }
                // Uses searchWords, not the box, so text typed but not yet searched is ignored.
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
        // Same delay and early finish as onRefresh, but for the next page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (springview == null) {
                    return; // 页面已离开，视图已解绑
                }
                if (searchWords == null){
                    searchWords = "";
                }
                // The page advances before loading; onError steps it back when a request fails.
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
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so Umeng analytics counts each visit to this tab.
        MobclickAgent.onPageStart("搜索综合");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("搜索综合");
    }
}
