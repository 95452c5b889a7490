/*
 * Shows the channel "0" video list five items per page in a pull-to-refresh SpringView rendered by
 * VideoChannelAdapter, with the accelerometer driving JCVideoPlayer's automatic fullscreen.
 * initView inflates and binds the layout, then contentView reads the stored member id, sets up the
 * list, the sensor manager and listener, BasePost and the shared map, and requests page 1. Pull
 * down resets pageIndex and pull up advances it after a 500 ms delay, onResponse passes each
 * parsed page with its number to the adapter, and onError steps the page back. The sensor listener
 * is registered while the page is resumed and removed, along with all playing videos, on pause.
 */
package com.garrinia.www.Fragment.video;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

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
import com.garrinia.www.utils.Config;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 频道视频列表
 */

public class VideoVideoFragment extends BaseFragment implements BasePost.CallBack, SpringView.OnFreshListener, AdapterView.OnItemClickListener {

    @Bind(R.id.list_item)
    ListView listView;
    private BasePost basePost;
    private VideoChannelAdapter adapter;
    /**
     * Reused for every request; each load overwrites the same five keys.
     */
    private HashMap<String, Object> map;
    private String searchText = "";
    /**
     * One-based page number shared by loadData calls, the adapter and the error rollback.
     */
    private int pageIndex = 1;
    private static final String TAG = "VideoVideoFragment";


    @Bind(R.id.springview)
    SpringView springview;
    /**
     * Read once in contentView and used for every list request; taps read the member id again.
     */
    private String member;
    private SensorManager sensorManager;
    private JCVideoPlayer.JCAutoFullscreenListener sensorEventListener;
    private EditText input;


    @Override
    public View initView() {
        View view = View.inflate(MyApplication.getContext(), R.layout.video_video_listview, null);
        ButterKnife.bind(this, view);
        // Setup runs only when inflation returned a view.
        if (view != null) {
            contentView();
        }

        return view;
    }

    private void contentView() {
        member = SPUtils.getString(getActivity(),"member");
        if(member==null){
            member = "";
        }
        springview.setType(SpringView.Type.FOLLOW);
        springview.setHeader(new DefaultHeader(getActivity()));
        springview.setFooter(new DefaultFooter(getActivity()));
        adapter = new VideoChannelAdapter(getContext(), getActivity());
        listView.setAdapter(adapter);
        // The sensor manager and listener are created only here, so onResume and onPause rely on
        // initView having run first.
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        sensorEventListener = new JCVideoPlayer.JCAutoFullscreenListener();
        basePost = new BasePost();
        map = new HashMap<>();
        pageIndex = 1; // 工厂缓存的页面再建视图时也从第一页开始
        loadData(searchText, pageIndex,member);
    }

    @Override
    public void initListener() {
        springview.setListener(this);
        listView.setOnItemClickListener(this);
    }


    /**
     * The page and member come from the arguments, so callers pass pageIndex after updating it.
     */
    private void loadData(String searchText, int pageIndex, String member) {
        map.put("searchText", searchText);
        map.put("memberId", member);
        map.put("channel", "0");
        map.put("pageIndex", String.valueOf(pageIndex));
        // Five items per page; loading more asks for the next five.
        map.put("pageSize", "5");
        basePost.loadData("http://learn.example/interface/rest/app/video/selectVideoList", map, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e("video",e.toString());
        // 加载更多失败时退回页码，下次仍请求这一页
        if (pageIndex > 1) {
            pageIndex--;
        }
        ToastUtils.CenterShow("网络连接失败");
    }

    @Override
    public void onResponse(String response, int id) {
        Gson gson = new Gson();
        VideoVideoBean videoVideoBean = gson.fromJson(response, VideoVideoBean.class);
        List<VideoVideoBean.DataBeanX> data = videoVideoBean.getData();
        // A response with no data list leaves the adapter unchanged.
        if (data != null) {
            adapter.setAdapterData(data,pageIndex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("频道视频");
        // The accelerometer feeds JCAutoFullscreenListener, which switches videos to fullscreen as
        // the device turns.
        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("频道视频");
        // Unregistering here stops sensor events while the page is hidden, and releasing all
        // videos stops any playback left running.
        sensorManager.unregisterListener(sensorEventListener);
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        String member = SPUtils.getString(getActivity(), "member");
        if (member == null) {
            member = "";
        }
        Intent intent = new Intent(getActivity(),WebPlayVideoActivity.class);
        intent.putExtra("title", adapter.list.get(position).getTitle());
        // Type "1" opens the video page and every other type opens the course page; getType() must
        // not be null or equals throws.
        if(adapter.list.get(position).getType().equals("1")){
            intent.putExtra("video", Config.WEBVIDEODETAI + "videoId=" + adapter.list.get(position).getId() + "&memberId=" + member);
            Log.e("homefragment", Config.WEBVIDEODETAI + "videoId=" + adapter.list.get(position).getId() + "&memberId=" + member);

        }else {
            intent.putExtra("course","http://learn.example/h5/serlvet/CourseController?method=toDetail&memberId="+member+"&courseId="+adapter.list.get(position).getId());
        }
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (springview == null) {
                    return; // 页面已离开，视图已解绑
                }
                // A refresh always restarts from page 1.
                pageIndex = 1;
                if(searchText == null){
                    searchText = "";
                }
                loadData(searchText, pageIndex,member);
                // The indicator closes as soon as the request is sent, before the response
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
                if(searchText == null){
                    searchText = "";
                }
                // The pre-increment stores the new page in the field before loadData sends it, so
                // onError can step it back.
                loadData(searchText, ++pageIndex,member);
                springview.onFinishFreshAndLoad();
            }
        }, 500);
    }

}
