/*
 * Shows a screen with a back icon above a tab strip and a swipeable pager. On creation it inflates
 * the layout, binds the views, builds the pager adapter from the tab-title string array and links
 * the tab strip to the pager. The back icon is the only view given this listener, so onClick just
 * closes the screen.
 */
package com.garrinia.www.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.garrinia.www.R;
import com.garrinia.www.adapter.PublishFramgentStatePagerAdapter;
import com.garrinia.www.base.BaseActivity;
import com.garrinia.www.utils.UIUtils;

/**
 * 发布课程页
 */
public class PublishActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.back_iv)
    ImageView backIv;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * 标签标题
     */
    private String[] mTabTitles;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_couse_publish);
        // Binding has to follow setContentView, because the binder looks the views up in the
        // inflated layout; until then the bound fields are null.
        ButterKnife.bind(this);
        initDate();
    }

    private void initDate() {
        backIv.setOnClickListener(this);


        mTabTitles = UIUtils.getStrings(R.array.tab_course_publish_titles);

        //设置viewpager的适配器
        // 注意这里使用FragmentStatePagerAdapter
        PublishFramgentStatePagerAdapter publishFramgentStatePagerAdapter = new PublishFramgentStatePagerAdapter(getSupportFragmentManager(), mTabTitles);

        // The adapter is set before tabs.setViewPager, because PagerSlidingTabStrip reads its tabs
        // from the pager's adapter and rejects a pager that has none.
        viewpager.setAdapter(publishFramgentStatePagerAdapter);


        //PagerSlidingTabStrip(指示器)和ViewPager(指示器控制View的滚动)进行关联
        tabs.setViewPager(viewpager);

        viewpager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        // No view id is checked, because backIv is the only view registered with this listener.
        finish();
    }
}
