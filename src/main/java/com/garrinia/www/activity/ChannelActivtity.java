/*
 * Shows a tabbed pager of channel pages with a search bar and a back button. onCreate binds the
 * views, reads the starting tab from the "channelTag" intent extra (default 0), and then initDate
 * builds the pager from the tab_titles string array, attaches the tab strip and selects that tab.
 * Clicking the search input or its delete label opens SearchViewActivity, and the back icon
 * finishes the activity.
 */
package com.garrinia.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.garrinia.www.R;
import com.garrinia.www.adapter.MyFramgentStatePagerAdapter;
import com.garrinia.www.adapter.TabInfo;
import com.garrinia.www.utils.UIUtils;

import java.util.List;

public class ChannelActivtity extends AppCompatActivity implements View.OnClickListener {
    public List<TabInfo> mTabInfoList;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.mviewpager)
    ViewPager mViewpager;
    @Bind(R.id.ic_back)
    ImageView icBack;
    @Bind(R.id.edit_input)
    EditText editInput;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_delete_search)
    TextView tvDeleteSearch;
    private String[] mTabTitles;
    private int position;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        ButterKnife.bind(this);
        // The input acts as a button here, because a click on it opens the search screen instead
        // of showing a cursor.
        editInput.setCursorVisible(false);
        // Must be read before initDate, which passes it to setCurrentItem to choose the first tab
        // shown.
        position = getIntent().getIntExtra("channelTag", 0);
        initDate();
        tvDeleteSearch.setOnClickListener(this);
        editInput.setOnClickListener(this);
    }

    private void initDate() {

          /*  题目 */
        mTabTitles = UIUtils.getStrings(R.array.tab_titles);
            /*适配器*/

        final MyFramgentStatePagerAdapter myFramgentStatePagerAdapter = new MyFramgentStatePagerAdapter(getSupportFragmentManager(), mTabTitles);
        mViewpager.setAdapter(myFramgentStatePagerAdapter);
        // The strip takes its tab titles and count from the pager's adapter, so the adapter has to
        // be set first.
        tabs.setViewPager(mViewpager);
        mViewpager.setCurrentItem(position);
        //设置预加载
        mViewpager.setOffscreenPageLimit(1);
        icBack.setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.tv_delete_search:
            case R.id.edit_input:
                Intent intent = new Intent(this, SearchViewActivity.class);
                startActivity(intent);
                break;
        }

    }
}
