/*
 * Assembles the top of the home page by stacking five section holders into one LinearLayout. In
 * screen order they are the carousel, the search bar, the button grid, the purchase-record strip
 * and the new-course centre. createrHomeView builds them all; initData then asks the four
 * data-backed sections to load again, and destroyView stops the carousel's auto-scroll. Both
 * methods need createrHomeView to have run first, because the holders are created there.
 */
package com.garrinia.www.holder;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrinia.www.MyApplication;
import com.garrinia.www.R;

/**
 * 主页的头部加载view
 */
public class HomeTopHold {

    @Bind(R.id.linearlayout)
    LinearLayout linearlayout;
    View homeTopView;
    private FragmentActivity activity;
    private HomeTopViewpagerHolder homeTopViewpagerHolder;
    private HomeSearchHolder homeSearchHolder;
    private HomeButtonHold homeButtonHold;
    private HomeScalBarHolder homeScalBarHolder;
    private HomeClassCenterHolder homeClassCenterHolder;

    /**
     * The activity is kept only to be handed to HomeClassCenterHolder.
     */
    public HomeTopHold(FragmentActivity activity) {
        this.activity = activity;
    }

    public View createrHomeView() {
        //加载view
        homeTopView = View.inflate(MyApplication.getContext(), R.layout.home_topview, null);
        ButterKnife.bind(this, homeTopView);
        initView();

        return homeTopView;
    }

    private void initView() {
        //轮播图
        homeTopViewpagerHolder = new HomeTopViewpagerHolder();
        // The order of these addView calls sets the order of the sections inside linearlayout.
        linearlayout.addView(homeTopViewpagerHolder.createrHomeView());

        //搜索
        homeSearchHolder = new HomeSearchHolder();
        linearlayout.addView(homeSearchHolder.createrHomeView());

        //九宫图
        homeButtonHold = new HomeButtonHold();
        linearlayout.addView(homeButtonHold.createrHomeView());

        //购买记录滚动栏
        homeScalBarHolder = new HomeScalBarHolder();
        linearlayout.addView(homeScalBarHolder.createrHomeView());

        //新课中心
        homeClassCenterHolder = new HomeClassCenterHolder(activity);
        linearlayout.addView(homeClassCenterHolder.createrHomeView());
    }

    /**
     * 获取数据网络
     */
    public void initData() {
        // HomeSearchHolder has no initData, so the search bar is left out here.
        homeTopViewpagerHolder.initData();
        homeButtonHold.initData();
        homeScalBarHolder.initData();
        homeClassCenterHolder.initDate();
    }

    /**
     * 首页视图销毁时调用，停止轮播图
     */
    public void destroyView() {
        // Only the carousel has a repeating task to stop; the other sections get no teardown call.
        homeTopViewpagerHolder.destroyView();
    }
}
