/*
 * Lists paged search results of type "3" from Config.SEARCH, driven by a search box and search
 * button that belong to the host activity rather than to this fragment's layout. initView binds
 * the views, builds the adapter and sends the first request. Once the fragment is prepared and
 * visible, setUserVisibleHint reruns the search with the box's current text and attaches the
 * keyboard-search and button handlers. Every request is built in initDate, and onResponse or
 * onError then adjust the list, the empty-state panel and the shared page counter currentItem.
 * Pull-down goes back to page 1, pull-up asks for the next page, and tapping a row opens
 * WebPlayVideoActivity.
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
 * 搜索课程
 */
public class SearchCourseFragment extends BaseFragment implements BasePost.CallBack,
        AdapterView.OnItemClickListener, SpringView.OnFreshListener, View.OnKeyListener {
    View view;
    /**
     * Receives each page of results. Its mlist is read to decide on the empty state and to find
     * the tapped row.
     */
    private SearchAdapter contentAdapter;
    private BasePost basepost;
    /**
     * One map is reused for every request, and initDate overwrites all seven keys each time, so no
     * value from an earlier search carries over.
     */
    private HashMap<String, Object> hashmap;
    @Bind(R.id.list_item)
    ListView listView;
    @Bind(R.id.springview)
    SpringView springview;
    private EditText etSearch;
    private TextView tvDeleteSearch;
    /**
     * Term sent as searchWords. It starts empty and is forced back to non-null before each
     * request.
     */
    private String searchWords = "";
    /**
     * Set only at the end of initView. setUserVisibleHint does nothing until it is true, because
     * before then etSearch and contentAdapter are still null.
     */
    private boolean isPrepared;
    /**
     * Page number of the latest request, starting at 1. onLoadmore raises it before sending,
     * onError lowers it after a failure, and onResponse passes it to the adapter along with the
     * rows.
     */
    public int currentItem = 1;
    @Bind(R.id.iv_search_none)
    ImageView ivSearchNone;
    @Bind(R.id.tv_search_none)
    TextView tvSearchNone;
    @Bind(R.id.ll_search_none)
    LinearLayout llSearchNone;
    /**
     * Text that was in the host's search box when this view was built. Searching for exactly that
     * text again does not save it to history a second time.
     */
    private String oldContent;

    /**
     * Inflates and binds the result layout, then looks up the search box and button in the
     * activity's layout, so those views must already exist there. A non-empty box becomes the
     * first search term, so the request sent by initContent already searches for it.
     */
    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.searchview, null);
        ButterKnife.bind(this, view);

        etSearch = (EditText) getActivity().findViewById(R.id.edit_input);
        tvDeleteSearch = (TextView) getActivity().findViewById(R.id.tv_delete_search);

        oldContent = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(oldContent)) {
            searchWords = oldContent;
        }

        isPrepared = true;
        initContent();
        return view;
    }

    /**
     * Runs on every visibility change. With the view ready, each time the page becomes visible it
     * restarts from page 1 with the box's current text and sets both handlers again, replacing the
     * ones already on those shared views.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint() && isPrepared) {
            //初始化数据
            searchData(etSearch.getText().toString().trim());

            etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard's search action is handled here, and other actions return
                    // false so the editor keeps its default behaviour. Blank or all-space text
                    // starts no search, but the action is still consumed.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        //点击搜索的时候隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                        String content = etSearch.getText().toString().trim();
                        if (!TextUtils.isEmpty(content)) {
                            // Example: the page opened with "java" in the box. Searching "java"
                            // skips the history save, while searching "kotlin" saves it and then
                            // searches.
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

            // The button follows the same path as the keyboard action: hide the keyboard, ignore
            // blank text, save new text to history, then search.
            tvDeleteSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击搜索的时候隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    String content = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        if (!content.equals(oldContent)) {
                            SearchHistoryRecordDB.getInstance(getActivity()).saveHistoryRecord(content);
                        }
                        searchData(content);
                    }
                }
            });
        }
    }

    /**
     * Sends row taps, pull gestures and key presses in the shared search box to this fragment's
     * own handlers.
     */
    @Override
    public void initListener() {
        listView.setOnItemClickListener(this);
        springview.setListener(this);
        etSearch.setOnKeyListener(this);
    }

    /**
     * Sends a request for one page, always with type "3" and a page size of 10, with every value
     * given as a string. The reply arrives at this fragment's onResponse or onError.
     */
    private void initDate(int pageIndex, String words) {
        hashmap.put("method", "");
        hashmap.put("searchWords", words);
        hashmap.put("type", "3");
        hashmap.put("pageIndex", String.valueOf(pageIndex));
        hashmap.put("pageSize", "10");
        hashmap.put("sex", "0");
        hashmap.put("channel", "0");
        basepost.loadData(Config.SEARCH, hashmap, this);
    }

    /**
     * Sets up the pull container with default header and footer and attaches an empty adapter. It
     * also creates the request helper and the map, both of which initDate needs before the first
     * request.
     */
    private void initContent() {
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
    public void onError(Call call, Exception e, int id) {
        // Rolls back the page that failed so the next pull-up asks for it again. For example, if
        // loading page 3 fails the counter drops to 2, and the next pull-up requests 3 again. The
        // counter is never lowered below 1.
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
        // Gson maps the JSON body onto SearchBean, and the list returned by getData decides which
        // view is shown.
        SearchBean searchBean = gson.fromJson(response, SearchBean.class);
        List<SearchBean.DataBean> data = searchBean.getData();
        // A non-null list shows the results and hides the empty panel, even when that list has no
        // items.
        if (data != null) {
            springview.setVisibility(View.VISIBLE);
            llSearchNone.setVisibility(View.GONE);

            setAdapterAndRefresh(data, currentItem);
        } else {
            // With no data, the empty panel replaces the list only when no rows are shown yet. A
            // later page that returns no data leaves the rows already loaded in place.
            if (contentAdapter.mlist.size() <= 0) {
                llSearchNone.setVisibility(View.VISIBLE);
                ivSearchNone.setImageResource(R.drawable.search_no_course);
                tvSearchNone.setText("没有相关课程");
                springview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passes the rows to the adapter together with the page number they were requested under.
     */
    private void setAdapterAndRefresh(List<SearchBean.DataBean> data, int currentItem) {
        contentAdapter.setAdapterData(data, currentItem);
    }

    /**
     * Opens the tapped row in the web page activity; which extra is set depends on the row's
     * numeric type, and an unlisted type opens nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        // A missing member value becomes empty, so the detail address carries an empty memberId
        // rather than the text null.
        String member = SPUtils.getString(getActivity(), "member");
        if (member == null) {
            member = "";
        }

        Intent intent = new Intent(getActivity(), WebPlayVideoActivity.class);
        intent.putExtra("title", contentAdapter.mlist.get(position).getTitle());
        // The row's type must be a decimal integer string for parseInt. Types 3 and 6 both fill
        // the course extra with the same course-detail address. For example, type "3" with id 42
        // and no member gives an empty memberId and courseId 42.
        switch (Integer.parseInt(contentAdapter.mlist.get(position).getType())) {
            case 1:
                    // Type 1 builds the video address from Config.WEBVIDEODETAI, followed by
                    // videoId and memberId.
                    intent.putExtra("video", Config.WEBVIDEODETAI + "videoId=" + contentAdapter.mlist.get(position).getId() + "&memberId=" + member);
                    Log.i("homefragment", Config.WEBVIDEODETAI + "videoId=" + contentAdapter.mlist.get(position).getId() + "&memberId=" + member);
                break;
            case 3: //课程
                intent.putExtra("course", "http://edu.learning.example/h5/serlvet/CourseController?method=toDetail&memberId=" + member + "&courseId=" + contentAdapter.mlist.get(position).getId());
                break;
            case 4://文章
                intent.putExtra("acticl", "http://edu.learning.example/h5/serlvet/ArticleController?method=toDetail&memberId=" + member + "&articleId=" + contentAdapter.mlist.get(position).getId());
                break;
            case 6:
                intent.putExtra("course", "http://edu.learning.example/h5/serlvet/CourseController?method=toDetail&memberId=" + member + "&courseId=" + contentAdapter.mlist.get(position).getId());
                break;
            default:
                return; // 其他类型没有详情页，不打开空页面
        }
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // After a 500 ms delay, resets to page 1 and reloads the current term without clearing the
        // adapter first. The pull header is closed as soon as the request is sent, not when the
        // reply arrives.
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
                springview.onFinishFreshAndLoad();
            }
        }, 500);
    }

    @Override
    public void onLoadmore() {
        // After a 500 ms delay, asks for the page after the current one. If that request fails,
        // onError undoes the increment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (springview == null) {
                    return; // 页面已离开，视图已解绑
                }
                if (searchWords == null) {
                    searchWords = "";
                }
                currentItem += 1;
                initDate(currentItem, searchWords);
                springview.onFinishFreshAndLoad();
            }
        }, 500);
    }

    /**
     * Starts a new search. It clears the shown rows before sending, so the page-1 reply lands in
     * an empty list. Null text is treated as empty.
     */
    private void searchData(String content) {
        searchWords = content;
        if (TextUtils.isEmpty(searchWords)) {
            searchWords = "";
        }
        currentItem = 1;
        contentAdapter.deleteAdapterData();
        initDate(currentItem, searchWords);
    }

    //因为view要在destroy方法里unbind
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound views to null, which the springview checks in the delayed
        // runnables and in onResponse rely on.
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

        // Enter only hides the keyboard. Returning false leaves the event unconsumed, so normal
        // key handling in the box still runs.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking uses the same label here and in onPause, so the start and end of each
        // visit pair up.
        MobclickAgent.onPageStart("搜索课程");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("搜索课程");
    }
}
