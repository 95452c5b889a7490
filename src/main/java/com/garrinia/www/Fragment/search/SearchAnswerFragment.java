/*
 * Searches question-and-answer content using the text in the host activity's search box and shows
 * the results page by page. initView takes the search box and a second text view from the
 * activity, seeds searchWords from the box, marks the fragment prepared and sends the first
 * request. Each time the page later becomes visible, setUserVisibleHint reruns the search and
 * installs this fragment's handlers on those shared activity views. searchData clears the list and
 * starts again at page 1, while pull-down and pull-up reuse initDate with currentItem. onResponse
 * and onError feed results and failures back. Taps open a detail page by item type, and resume and
 * pause report the page to analytics.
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

/**
 * 问答
 */

public class SearchAnswerFragment extends BaseFragment implements BasePost.CallBack, AdapterView.OnItemClickListener, SpringView.OnFreshListener {

    @Bind(R.id.list_item)
    ListView listView;
    @Bind(R.id.springview)
    SpringView springview;
    private SearchAdapter contentAdapter;
    private BasePost basepost;
    private HashMap<String, Object> hashmap;
    /**
     * etSearch and tvDeleteSearch are found in the activity's layout, not in this fragment's view.
     */
    private EditText etSearch;
    /**
     * This holds the box text as read in initView. A search for exactly this text is not written
     * to history again.
     */
    private String oldContent;
    private TextView tvDeleteSearch;
    @Bind(R.id.iv_search_none)
    ImageView ivSearchNone;
    @Bind(R.id.tv_search_none)
    TextView tvSearchNone;
    @Bind(R.id.ll_search_none)
    LinearLayout llSearchNone;
    /**
     * This is the text sent with each request. It is never null once set through searchData, since
     * empty input becomes "".
     */
    private String searchWords = "";
    public int currentItem = 1;
    /**
     * This becomes true in initView. Until then setUserVisibleHint does nothing, because etSearch,
     * basepost and the adapter are not set yet.
     */
    private boolean isPrepared;
    private static final String TAG = "SearchAnswerFragment";

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.searchview, null);
        ButterKnife.bind(this, view);
        // The activity layout must contain edit_input and tv_delete_search; otherwise etSearch is
        // null and the next lines throw.
        etSearch = (EditText) getActivity().findViewById(R.id.edit_input);
        tvDeleteSearch = (TextView) getActivity().findViewById(R.id.tv_delete_search);
        // The text is trimmed, so " foo " becomes "foo", and a box holding only spaces counts as
        // empty.
        oldContent = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(oldContent)) {
            searchWords = oldContent;
        }
        isPrepared = true;
        initContent();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions must hold: the page is visible, and initView has already run.
        if (getUserVisibleHint() && isPrepared) {
            // Each time the page becomes visible, the search runs again with the box text at that
            // moment, and earlier results are cleared first.
            searchData(etSearch.getText().toString().trim());
            //点击搜之后搜索
            etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean flag = false;
                    // Only the search action is handled; for any other action the method returns
                    // false and the default handling goes on.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // 隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The box's own window: the activity may have no focused view.
                        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        String content = etSearch.getText().toString().trim();
                        // 搜索。。。
                        if (!TextUtils.isEmpty(content)) {
                            // For example, if the box held "foo" when the view was built,
                            // searching "foo" saves nothing, while searching "bar" saves "bar".
                            if (!content.equals(oldContent)) {
                                SearchHistoryRecordDB.getInstance(getActivity()).saveHistoryRecord(content);
                            }
                            searchData(content);
                        }
                        // The search action counts as handled even when the box is empty and no
                        // search runs.
                        flag = true;
                    }
                    return flag;
                }
            });
            // Tapping tvDeleteSearch runs the same steps as the search key: it hides the keyboard,
            // saves new text to history and searches. With an empty box it does nothing.
            tvDeleteSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String content = etSearch.getText().toString().trim();
                    // 搜索。。。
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

    @Override
    public void initListener() {
        // The fragment itself serves as both the item-click and the refresh listener.
        listView.setOnItemClickListener(this);
        springview.setListener(this);
    }

    /**
     * Only the parameter pageIndex sets the page here, unlike the channel fragment. "method"
     * is always sent as an empty string, and sex and channel are always "0".
     */
    private void initDate(int pageIndex, String words) {
        hashmap.put("method", "");
        hashmap.put("searchWords", words);
        hashmap.put("type", "2");
        // For example, searchData passes 1, while load more passes the raised currentItem.
        hashmap.put("pageIndex", String.valueOf(pageIndex));
        hashmap.put("pageSize", "10");
        hashmap.put("sex", "0");
        hashmap.put("channel", "0");
        // The reply comes back through this fragment's onResponse or onError.
        basepost.loadData(Config.SEARCH, hashmap, this);
    }

    private void initContent() {
        // 设置刷新样式
        springview.setType(SpringView.Type.FOLLOW);
        // 设置下拉刷新和上拉加载的头和脚的样式
        springview.setHeader(new DefaultHeader(getActivity()));
        springview.setFooter(new DefaultFooter(getActivity()));
        // 创建listview的适配器并设置
        contentAdapter = new SearchAdapter(getActivity());
        // The adapter is attached before the first request, so onResponse always has
        // contentAdapter to fill.
        listView.setAdapter(contentAdapter);
        // 联网请求数据的类
        basepost = new BasePost();
        // 联网请求数据所需要的map集合
        hashmap = new HashMap<>();
        // The first request uses page 1 and the box text, or "" if the box was empty.
        initDate(currentItem, searchWords);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (currentItem > 1) {
            // For example, a failed page 3 steps back to 2, so the next pull-up asks for 3 again.
            // A failed page 1 stays at 1.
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
        SearchBean searchBean = gson.fromJson(response, SearchBean.class);
        List<SearchBean.DataBean> data = searchBean.getData();
        // A non-null list shows the list and hides the notice, even when the list has no entries.
        if (data != null) {
            springview.setVisibility(View.VISIBLE);
            llSearchNone.setVisibility(View.GONE);
            setAdapterAndRefresh(data, currentItem);
        } else {
            // When data is null, the items already shown stay. Only an empty adapter gets the
            // answer-specific image and the "no related Q&A" text.
            if (contentAdapter.mlist.size() > 0) {
            } else {
                llSearchNone.setVisibility(View.VISIBLE);
                ivSearchNone.setImageResource(R.drawable.search_no_answer);
                tvSearchNone.setText("没有相关问答");
                springview.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载到数据 设置适配器刷新
     * data:数据
     * currentItem：当前页码
     */
    private void setAdapterAndRefresh(List<SearchBean.DataBean> data, int currentItem) {
        // The parameter currentItem shadows the field of the same name, and the callers pass that
        // field.
        contentAdapter.setAdapterData(data, currentItem);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A stored member id that is absent becomes "", so the address ends its member parameter
        // with an empty value.
        String member = SPUtils.getString(getActivity(), "member");
        if (member == null) {
            member = "";
        }
        Intent intent = new Intent(getActivity(), WebPlayVideoActivity.class);
        intent.putExtra("title", contentAdapter.mlist.get(position).getTitle());
        // The title extra is attached before the switch, so every item type gets it. A type
        // outside 1/3/4/6 opens nothing.
        switch (Integer.parseInt(contentAdapter.mlist.get(position).getType())) {
            case 1:
                    // The address is the Config.WEBVIDEODETAI prefix followed by the item's id and
                    // the member id.
                    intent.putExtra("video", Config.WEBVIDEODETAI + "videoId=" + contentAdapter.mlist.get(position).getId() + "&memberId=" + member);
                    Log.i("homefragment", Config.WEBVIDEODETAI + "videoId=" + contentAdapter.mlist.get(position).getId() + "&memberId=" + member);
                break;
            case 3:
                intent.putExtra("course", "http://learning-app.example/h5/serlvet/CourseController?method=toDetail&memberId=" + member + "&courseId=" + contentAdapter.mlist.get(position).getId());
                break;
            case 4:
                intent.putExtra("acticl", "http://learning-app.example/h5/serlvet/ArticleController?method=toDetail&memberId=" + member + "&articleId=" + contentAdapter.mlist.get(position).getId());
                break;
            case 6:
                // Type 6 builds the same course address under the same "course" key as type 3.
                intent.putExtra("course", "http://learning-app.example/h5/serlvet/CourseController?method=toDetail&memberId=" + member + "&courseId=" + contentAdapter.mlist.get(position).getId());
                break;
            default:
                return; // 其他类型没有详情页，不打开空页面
        }

        // This line is reached only after one of the four cases has put its extra.
        startActivity(intent);


    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // A Handler made with no arguments posts to the looper of the thread calling onRefresh,
        // and the runnable runs 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (springview == null) {
                    return; // 页面已离开，视图已解绑
                }
                // Refresh reuses the last searched words and does not read the box again, so text
                // typed but not yet searched is ignored.
                currentItem = 1;
                if (searchWords == null) {
                    searchWords = "";
                }
                initDate(currentItem, searchWords);
                springview.onFinishFreshAndLoad();
            }
        }, 500);
    }

    /**
     * 上拉加载
     */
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
                // The page number goes up before the request, and onError lowers it again if the
                // request fails.
                currentItem++;
                initDate(currentItem, searchWords);
                // The loading footer closes right after the request is sent, not when the reply
                // arrives.
                springview.onFinishFreshAndLoad();
            }
        }, 500);
    }

    /**
     * For example, searchData(null) and searchData("") both send searchWords "" for page 1.
     */
    private void searchData(String content) {
        searchWords = content;
        //为空时使用空字符串
        if (TextUtils.isEmpty(searchWords)) {
            searchWords = "";
        }
        currentItem = 1;
        // The list is cleared before the request, so the page-1 reply fills an empty adapter, and
        // a reply with null data goes to the empty-adapter check in onResponse.
        contentAdapter.deleteAdapterData();
        initDate(currentItem, searchWords);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The base class builds the root view; bind then fills the @Bind fields from that view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views. The springview null checks in onResponse and in the
        // delayed runnables rely on this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so analytics can pair
        // the start and end.
        MobclickAgent.onPageStart("搜索问答");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("搜索问答");
    }
}
