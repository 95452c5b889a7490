/*
 * Search result screen with six tabbed result pages in a ViewPager, labelled from the
 * tab_search_titles array. The search term comes in as the "search" extra and is put into the
 * shared search box, where the pages read it.
 */
package com.garrinia.www.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.astuetz.PagerSlidingTabStrip;
import com.garrinia.www.R;
import com.garrinia.www.adapter.MySearchComprehensiveActivityAdapter;
import com.garrinia.www.base.BaseActivity;
import com.garrinia.www.utils.UIUtils;

/**
 * 搜索结果页: 综合、视频、问答、课程、文章、导师
 */
public class SearchComprehensiveActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_comprehensive);
        // 各结果页在 initView 中读取搜索框的内容, 所以先填好搜索词再设置 ViewPager
        EditText editInput = (EditText) findViewById(R.id.edit_input);
        // The search term comes from the starting intent's "search" extra.
        editInput.setText(getIntent().getStringExtra("search"));
        findViewById(R.id.ic_back).setOnClickListener(this);

        ViewPager viewPager = (ViewPager) findViewById(R.id.mviewpager);
        // 各结果页已建好时才会在可见时接管搜索框, 所以六页一开始就都建好 (点标签跳过去的也是)
        viewPager.setOffscreenPageLimit(5);
        // Tab titles are read from the tab_search_titles string array and passed to the adapter.
        viewPager.setAdapter(new MySearchComprehensiveActivityAdapter(getSupportFragmentManager(),
                UIUtils.getStrings(R.array.tab_search_titles)));
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // Bound after setAdapter, so the strip can build its tabs from the adapter's page titles.
        tabs.setViewPager(viewPager);
    }

    /**
     * Only the back icon uses this listener, so any click closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
