/*
 * Shows paged search results of type "5" from Config.SEARCH, taking its search text from a box and
 * button in the host activity's layout. initView binds the views, builds the adapter and sends the
 * first request. From then on, each time the fragment becomes visible, it searches again with the
 * box's text and attaches the keyboard-search and button handlers. All requests go through
 * initDate. Replies land in onResponse or onError, which update the list, the empty-state panel
 * and the page counter currentItem. Pull-down reloads page 1, pull-up fetches the next page, and
 * row taps open WebPlayVideoActivity.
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
 * 搜索老师
 */
public class SearchTeacherFragment extends BaseFragment implements BasePost.CallBack, AdapterView.OnItemClickListener, SpringView.OnFreshListener {
    private static final String TAG = "SearchTeacherFragment";
    /**
     * Holds the rows received so far. Its mlist decides whether the empty panel may appear and
     * supplies the tapped row.
     */
    private SearchAdapter contentAdapter;
    private BasePost basepost;
    /**
     * Shared by every request. All seven keys are rewritten on each call to initDate, so nothing
     * from an earlier search survives.
     */
    private HashMap<String, Object> hashmap;
    @Bind(R.id.list_item)
    ListView listView;
    @Bind(R.id.springview)
    SpringView springview;
    private EditText etSearch;
    private TextView tvDeleteSearch;
    /**
     * Current search term, kept non-null before every request.
     */
    private String searchWords = "";
    /**
     * Becomes true only once initView has built everything, so setUserVisibleHint never touches
     * etSearch or contentAdapter while they are still null.
     */
    private boolean isPrepared;
    /**
     * Page of the most recent request, starting at 1. Load-more raises it, a failed request lowers
     * it, and onResponse hands it to the adapter with the rows.
     */
    public int currentItem = 1;
    @Bind(R.id.iv_search_none)
    ImageView ivSearchNone;
    @Bind(R.id.tv_search_none)
    TextView tvSearchNone;
    @Bind(R.id.ll_search_none)
    LinearLayout llSearchNone;
    /**
     * Box text captured when the view was built. A search for exactly that text is not written to
     * history again.
     */
    private String oldContent;

    /**
     * Builds and binds the layout, then finds the search box and button in the activity, which
     * must already contain them. If the box already holds text, that text becomes the term of the
     * first request sent by initContent.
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
     * Called on every visibility change. Once prepared, each time the page turns visible it clears
     * the list, searches page 1 with the box's text, and puts fresh handlers on the shared box and
     * button in place of any earlier ones.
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
                    // Handles only the keyboard's search action and returns false for anything
                    // else. Blank text sends no request, yet the search action is still reported
                    // as handled.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        //点击搜索的时候隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                        String content = etSearch.getText().toString().trim();
                        if (!TextUtils.isEmpty(content)){
                            // Example: if the box held "math" when the view was built, searching
                            // "math" saves nothing, while "physics" is written to history before
                            // the search.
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

            // Tapping the button hides the keyboard and, for non-blank text, saves new terms to
            // history and starts a fresh search.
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
     * Routes row taps and pull-down and pull-up gestures to this fragment.
     */
    @Override
    public void initListener() {
        listView.setOnItemClickListener(this);
        springview.setListener(this);
    }

    /**
     * Requests one page of type "5" results with a fixed page size of 10, all values sent as
     * strings. The reply comes back to this fragment's onResponse or onError.
     */
    private void initDate(int pageIndex, String words) {
        hashmap.put("method", "");
        hashmap.put("searchWords", words);
        hashmap.put("type", "5");
        hashmap.put("pageIndex", String.valueOf(pageIndex));
        hashmap.put("pageSize", "10");
        hashmap.put("sex", "0");
        hashmap.put("channel", "0");
        basepost.loadData(Config.SEARCH, hashmap, this);
    }

    /**
     * Gives the pull container its default header and footer and an empty adapter. It creates the
     * request helper and map that initDate uses, then sends the first request.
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

    /**
     * Undoes the page step of a failed request, so the same page is fetched on the next pull-up.
     * For example, a failed page 2 leaves the counter at 1, and the next pull-up asks for 2 again.
     * Page 1 stays as the floor.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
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
        // Gson turns the JSON reply into SearchBean. Whether getData returns a list decides
        // between the results and the empty panel.
        SearchBean searchBean = gson.fromJson(response, SearchBean.class);
        List<SearchBean.DataBean> data = searchBean.getData();
        // Any non-null list, even one with no items, brings the results back and hides the empty
        // panel.
        if (data!=null) {
            springview.setVisibility(View.VISIBLE);
            llSearchNone.setVisibility(View.GONE);
            setAdapterAndRefresh(data, currentItem);
        } else {
            // A null list shows the empty panel only when nothing is listed yet. If earlier pages
            // are on screen, they stay.
            if (contentAdapter.mlist.size() <= 0) {
                llSearchNone.setVisibility(View.VISIBLE);
                ivSearchNone.setImageResource(R.drawable.search_no_teacher);
                tvSearchNone.setText("没有相关专家");
                springview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gives the adapter the rows together with the page number they came from.
     */
    private void setAdapterAndRefresh(List<SearchBean.DataBean> data, int currentItem) {
            contentAdapter.setAdapterData(data, currentItem);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        // An absent member value becomes an empty string, so the address gets an empty memberId
        // rather than the text null.
        String member = SPUtils.getString(getActivity(), "member");
        if (member == null) {
            member = "";
        }

        Intent intent = new Intent(getActivity(), WebPlayVideoActivity.class);
        intent.putExtra("title", contentAdapter.mlist.get(position).getTitle());
        // parseInt needs the row's type to be a decimal integer string. Types 3 and 6 set the same
        // course extra, 4 sets the article extra, and 1 sets the video extra. For example, type
        // "4" with id 7 carries articleId 7.
        switch (Integer.parseInt(contentAdapter.mlist.get(position).getType())) {
            case 1:
                    // The video address is Config.WEBVIDEODETAI with videoId and memberId
                    // appended.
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
        // Waits 500 ms, then sets the page back to 1 and re-requests the current term, leaving the
        // adapter uncleared. The header closes right after the request is sent, without waiting
        // for the reply.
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
        // Waits 500 ms, then requests the next page. onError steps the counter back if that
        // request fails.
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
     * Clears the displayed rows and resets to page 1 before sending, so the reply starts a fresh
     * list. A null term becomes empty.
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
        // After unbinding, the bound views are null, which the springview checks in onResponse and
        // in the delayed runnables detect.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The label passed here matches the one in onPause, so each visit is tracked as a start
        // and end pair.
        MobclickAgent.onPageStart("搜索导师");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("搜索导师");
    }
}
