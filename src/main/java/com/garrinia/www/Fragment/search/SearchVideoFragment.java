/*
 * Shows video search results in a pull-to-refresh list, five per page, driven by a search box and
 * a delete button that live in the host activity's layout. initView inflates and binds the layout,
 * takes any text already in the box as the search term, and runs contentView, which builds the
 * adapter and helpers and sends the first page request. When the fragment becomes visible it hooks
 * the shared box and button, so a search resets to page 1 and reloads. Each request goes through
 * BasePost to onResponse or onError, which share pageIndex with the refresh and load-more
 * handlers. Tapping a row opens WebPlayVideoActivity with a video or course link.
 */
package com.garrinia.www.Fragment.search;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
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
import com.garrinia.www.MyApplication;
import com.garrinia.www.R;
import com.garrinia.www.activity.WebPlayVideoActivity;
import com.garrinia.www.adapter.VideoChannelAdapter;
import com.garrinia.www.base.BaseFragment;
import com.garrinia.www.base.BasePost;
import com.garrinia.www.bean.VideoVideoBean;
import com.garrinia.www.database.SearchHistoryRecordDB;
import com.garrinia.www.utils.Config;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class SearchVideoFragment extends BaseFragment implements BasePost.CallBack, SpringView.OnFreshListener, AdapterView.OnItemClickListener {
    private static final String TAG = "SearchVideoFragment";
    @Bind(R.id.list_item)
    ListView listView;
    @Bind(R.id.springview)
    SpringView springview;
    @Bind(R.id.iv_search_none)
    ImageView ivSearchNone;
    @Bind(R.id.ll_search_none)
    LinearLayout llSearchNone;

    /**
     * Holds the text that was in the search box when the view was built. It is never updated, so
     * only a search whose text differs from it is saved to history.
     */
    private String oldContent;
    private String searchText = "";
    /**
     * Set at the end of initView. setUserVisibleHint can arrive before the view exists, while
     * etSearch is still null, and this flag keeps it from touching the box then.
     */
    private boolean isPrepared;
    private EditText etSearch;
    private TextView tvDeleteSearch;
    /**
     * The 1-based page number of the last request. Load more raises it, refresh and new searches
     * reset it to 1, and onError steps it back after a failed load more.
     */
    private int pageIndex = 1;
    private BasePost basePost;
    /**
     * One map is reused by every request. loadData overwrites all five keys each time, so no value
     * from an earlier call survives.
     */
    private HashMap<String, Object> map;
    private SensorManager sensorManager;
    private VideoChannelAdapter adapter;
    private JCVideoPlayer.JCAutoFullscreenListener sensorEventListener;
    /**
     * The member id read from SPUtils in contentView, or an empty string when none is stored. It
     * is sent with each search request.
     */
    private String member;

    @Override
    public View initView() {

        View view = View.inflate(MyApplication.getContext(), R.layout.video_video_listview,
                null);
        // Binding must come before contentView, which configures springview and listView straight
        // away.
        ButterKnife.bind(this, view);
        // These two views belong to the host activity, so the fragment depends on an activity
        // whose layout has these ids.
        etSearch = (EditText) getActivity().findViewById(R.id.edit_input);
        tvDeleteSearch = (TextView) getActivity().findViewById(R.id.tv_delete_search);
        oldContent = etSearch.getText().toString().trim();
        if (!TextUtils.isEmpty(oldContent)) {
            searchText = oldContent;
        }
        isPrepared = true;

        contentView();

        return view;
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // setOnEditorActionListener and setOnClickListener replace any earlier listener on these
        // activity-owned views. They therefore act for the instance that most recently became
        // visible here.
        if (getUserVisibleHint() && isPrepared) {
            etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                InputMethodManager manager = null;
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard's search action is consumed. Returning false for other
                    // actions leaves them to the view's default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {//3
                        if (manager == null) {
                            manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        }
                        manager.hideSoftInputFromWindow(v.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        String content = etSearch.getText().toString().trim();
                        // An empty box does nothing beyond hiding the keyboard, so the current
                        // results stay. Otherwise deleteData is called on the adapter and page 1
                        // of the new term is requested.
                        if (!TextUtils.isEmpty(content)) {
                            if (!content.equals(oldContent)) {
                                SearchHistoryRecordDB.getInstance(getActivity()).saveHistoryRecord(content);//保存搜索内容
                            }
                            searchText = content;
                            adapter.deleteData();
                            pageIndex = 1;
                            loadData(searchText, pageIndex,member);
                        }
                        return true;
                    }
                    return false;
                }
            });

            // Runs the same search flow as the keyboard action, started from the delete button.
            tvDeleteSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(v.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String content = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        if (!content.equals(oldContent)) {
                            SearchHistoryRecordDB.getInstance(getActivity()).saveHistoryRecord(content);//保存搜索内容
                        }
                        searchText = content;
                        adapter.deleteData();
                        pageIndex = 1;
                        loadData(searchText, pageIndex,member);
                    }
                }
            });
        }

    }

    /**
     * Needs the bound views, so it runs from initView after ButterKnife.bind. The first request is
     * sent here, with the term taken from the box or an empty string.
     */
    private void contentView() {
        member = SPUtils.getString(getActivity(), "member");
        if (member == null) {
            member = "";
        }
        springview.setType(SpringView.Type.FOLLOW);
        springview.setHeader(new DefaultHeader(getActivity()));
        springview.setFooter(new DefaultFooter(getActivity()));
        adapter = new VideoChannelAdapter(getContext(), getActivity());
        listView.setAdapter(adapter);
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        sensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();
        basePost = new BasePost();
        map = new HashMap<>();
        loadData(searchText, pageIndex,member);
    }

    @Override
    public void initListener() {
        springview.setListener(this);
        listView.setOnItemClickListener(this);
    }

    /**
     * Sends one page request with pageSize 5 and channel 0. The result comes back to this fragment
     * through onResponse or onError.
     */
    private void loadData(String searchText, int index,String member) {
        map.put("searchText", searchText);//搜索关键字
        map.put("memberId", member);
        map.put("channel", "0");
        map.put("pageIndex", String.valueOf(index));
        map.put("pageSize", "5");
        basePost.loadData("http://learning.example/interface/rest/app/video/selectVideoList", map, this);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e("video", e.toString());
        // Only a load-more page is rolled back. A failed first page leaves pageIndex at 1, so it
        // never drops below 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        ToastUtils.CenterShow("网络连接失败");
    }

    @Override
    public void onResponse(String response, int id) {
        if (springview == null) {
            return; // 页面已离开，视图已解绑
        }
        Log.i("video11", response);
        Gson gson = new Gson();
        VideoVideoBean videoVideoBean = gson.fromJson(response, VideoVideoBean.class);
        // A null data list shows the no-video view in place of the list while the list is empty;
        // past the last page the rows already loaded stay. Any non-null list, even an empty one,
        // goes to the adapter with the current pageIndex.
        List<VideoVideoBean.DataBeanX> data = videoVideoBean.getData();
        if (data != null) {
            springview.setVisibility(View.VISIBLE);
            llSearchNone.setVisibility(View.GONE);
            adapter.setAdapterData(data, pageIndex);
        } else if (adapter.list.size() <= 0) {
            llSearchNone.setVisibility(View.VISIBLE);
            ivSearchNone.setImageResource(R.drawable.search_no_video);
            springview.setVisibility(View.GONE);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("搜索视频");

        // The accelerometer listener is registered while the page is in front and unregistered in
        // onPause, so the two calls must stay paired.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("搜索视频");
        sensorManager.unregisterListener(sensorEventListener);
        JCVideoPlayer.releaseAllVideos();//视频停止播放
    }

    @Override
    public void onRefresh() {
        // new Handler() posts to the looper of the calling thread, here the UI thread, so the
        // request starts 500 ms later. The header closes right after sending, without waiting for
        // the response. Rows are not cleared here; the reply goes to the adapter with pageIndex 1.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (springview == null) {
                    return; // 页面已离开，视图已解绑
                }
                pageIndex = 1;
                if (searchText == null) {
                    searchText = "";
                }
                loadData(searchText, pageIndex,member);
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
                if (searchText == null) {
                    searchText = "";
                }
                // pageIndex is increased before the request; onError steps it back when the load
                // fails, so the next load more asks for the same page again.
                loadData(searchText, ++pageIndex,member);
                springview.onFinishFreshAndLoad();
            }
        }, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind sets the bound views to null. The springview null checks in onResponse and in the
        // delayed runnables rely on this to handle replies that arrive after the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Read again on each tap instead of using the field, so a member id stored after the page
        // opened is used in the link. This local variable hides the field.
        String member = SPUtils.getString(getActivity(), "member");
        if (member == null) {
            member = "";
        }
        Intent intent = new Intent(getActivity(), WebPlayVideoActivity.class);//跳转
        // position indexes adapter.list directly, which matches the rows only while the list has
        // no header views.
        intent.putExtra("title",adapter.list.get(position).getTitle());
        // Type "1" sends a "video" extra built from Config.WEBVIDEODETAI. For example, id 42 and
        // an empty member give that prefix plus "videoId=42&memberId=". Any other type sends a
        // "course" extra with a course detail link.
        if (adapter.list.get(position).getType().equals("1")) {
            intent.putExtra("video", Config.WEBVIDEODETAI + "videoId=" + adapter.list.get(position).getId() + "&memberId=" + member);
            Log.i("homefragment", Config.WEBVIDEODETAI + "videoId=" + adapter.list.get(position).getId() + "&memberId=" + member);

        } else {
            intent.putExtra("course", "http://learning.example/h5/serlvet/CourseController?method=toDetail&memberId=" + member + "&courseId=" + adapter.list.get(position).getId());
        }

        startActivity(intent);
    }
}
