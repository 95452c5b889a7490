/*
 * Drives the home page image carousel. createrHomeView inflates the layout, sets up the
 * ClipViewPager with its adapter, transformer and touch forwarding, then requests the ad list. A
 * reply or an error leads to initViewPager, which fills the adapter, jumps to a start page and
 * starts AutoScrollTask. That task moves the pager one page every 5000 ms on the application
 * handler. A touch pauses it, and destroyView stops it for good.
 */
package com.garrinia.www.holder;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.garrinia.www.MyApplication;
import com.garrinia.www.R;
import com.garrinia.www.adapter.TubatuAdapter;
import com.garrinia.www.base.BasePost;
import com.garrinia.www.bean.CarouselFigureBean;
import com.garrinia.www.utils.ScalePageTransformer;
import com.garrinia.www.view.ClipViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 首页活动页面的holder
 */
public class HomeTopViewpagerHolder implements BasePost.CallBack {

    @Bind(R.id.viewpager)
    ClipViewPager mViewPager;
    @Bind(R.id.top_page_container)
    RelativeLayout topPageContainer;
    private TubatuAdapter mPagerAdapter;

    private CarouselFigureBean carouselFigureBean;
    // one task for the holder's life, so each reload restarts it rather than adding another
    private final AutoScrollTask autoScrollTask = new AutoScrollTask();
    private boolean viewDestroyed;

    public View createrHomeView() {
        View homeTopView = View.inflate(MyApplication.getContext(), R.layout.home_top_viewpager, null);
        ButterKnife.bind(this, homeTopView);
        initFindView();
        return homeTopView;
    }

    public void initData() {
        BasePost basePost = new BasePost();
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", "homePic");
        basePost.loadData("http://api.learning.example/interface/rest/app/course/courseAd", map, this);

    }

    private void initViewPager(List<CarouselFigureBean.DataBean> rows) {
        mViewPager.setOffscreenPageLimit(6);
        mPagerAdapter.addAll(rows);

        // For 3 rows this is 5000 - 5000 % 3 = 4998. rows must not be empty, or the modulo divides
        // by zero; onResponse skips empty data and onError always passes four entries.
        int targetItem = 5000 - 5000 % rows.size();// 初始位置取list大小的整数倍
        mViewPager.setCurrentItem(targetItem);

        // 播放首页活动页面
        autoScrollTask.start();

        mViewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressing pauses auto-scroll so it cannot move the page under the finger; lifting
                // or cancelling restarts the full 5000 ms delay.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        autoScrollTask.stop();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        autoScrollTask.start();
                        break;
                }


                // Returning false leaves the event to the ViewPager, so manual swiping still
                // works.
                return false;
            }
        });
    }


    private void initFindView() {
        mViewPager.setSpeedScroller(300); // 设置该值越大, viewpager切换所需时间越多
        mViewPager.setPageTransformer(true, new ScalePageTransformer());
        // 当view触发touch事件, 把view上的事件分发给viewpager, 手动处理滑动
        topPageContainer.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return mViewPager.dispatchTouchEvent(event);
            }
        });
        mPagerAdapter = new TubatuAdapter(MyApplication.getContext());
        mViewPager.setAdapter(mPagerAdapter);
        // Loading starts only after the adapter is set, because initViewPager fills mPagerAdapter.
        // HomeTopHold.initData later calls initData a second time.
        initData();
    }


    /**
     * 首页视图销毁时结束轮播任务
     */
    public void destroyView() {
        // The flag is set before stopping, so a reply that arrives later cannot restart the task
        // through start().
        viewDestroyed = true;
        autoScrollTask.stop();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // On failure the pager still gets four empty DataBean entries, so it is filled and scrolls
        // rather than staying blank.
        Log.e("lun", e.toString());
        List<CarouselFigureBean.DataBean> rlist = new ArrayList<>();
        rlist.add(new CarouselFigureBean.DataBean());
        rlist.add(new CarouselFigureBean.DataBean());
        rlist.add(new CarouselFigureBean.DataBean());
        rlist.add(new CarouselFigureBean.DataBean());
        initViewPager(rlist);
    }

    @Override
    public void onResponse(String response, int id) {
        Log.i("lun", response);
        Gson gson = new Gson();
        carouselFigureBean = gson.fromJson(response, CarouselFigureBean.class);
        // Null or empty data leaves the pager as it was.
        if (carouselFigureBean.getData() != null && !carouselFigureBean.getData().isEmpty()) {
            initViewPager(carouselFigureBean.getData());
        }
    }

    // 自动轮播任务类
    class AutoScrollTask implements Runnable {
        public void start() {
            // Removing any pending post first keeps at most one run queued, however often start is
            // called.
            stop();
            if (viewDestroyed) {
                return; // 首页视图已销毁，迟到的回复也不再轮播
            }
            MyApplication.getHandler().postDelayed(AutoScrollTask.this, 5000); // 开始自动轮播
        }

        public void stop() {
            MyApplication.getHandler().removeCallbacks(AutoScrollTask.this); // 停止自动轮播
        }

        @Override
        public void run() {
            // Each run moves one page forward and then reschedules itself through start, which
            // also checks viewDestroyed.
            int i = mViewPager.getCurrentItem();
            i++;
            mViewPager.setCurrentItem(i);
            start();
        }
    }
}
