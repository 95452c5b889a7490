/*
 * Shows the video section as swipeable pages with a tab strip, opening on a page chosen by the
 * caller. iniView builds the pager from the tab title array and links the strip to it. The search
 * field and the search label both just open the search screen. Playback is stopped through
 * JCVideoPlayer when the screen pauses, and the back key is offered to the player first.
 */
package com.garrinia.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.garrinia.www.R;
import com.garrinia.www.adapter.VideoFragmentPagerAdapter;
import com.garrinia.www.base.BaseActivity;
import com.garrinia.www.utils.UIUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class MoreVideoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.edit_input)
    TextView editInput;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @Bind(R.id.mviewpager)
    ViewPager mViewpager;
    @Bind(R.id.ic_back)
    ImageView icBack;
    @Bind(R.id.tv_search_video)
    TextView tvSearchVideo;


    private String[] mTabTitles;//tab名字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        iniView();
        initListener();
    }

    private void initListener() {
        icBack.setOnClickListener(this);
        editInput.setOnClickListener(this);
        tvSearchVideo.setOnClickListener(this);
    }

    //初始化数据
    private void iniView() {
        //获取要显示的页面位置
        String video = getIntent().getStringExtra("video");
        //隐藏输入框光标
        editInput.setCursorVisible(false);
        //获取所有tab名字
        mTabTitles = UIUtils.getStrings(R.array.tab_video_titles);
        // The adapter receives the same titles array the strip shows. It is set on the pager
        // before setViewPager, which reads the pager's adapter to build the tabs.
        VideoFragmentPagerAdapter mAdapter = new VideoFragmentPagerAdapter(getSupportFragmentManager(), mTabTitles);
        mViewpager.setAdapter(mAdapter);
        tabs.setViewPager(mViewpager);
        // The "video" extra holds a page index as text: "2" opens the third tab, while a missing
        // or empty extra falls back to index 5, the sixth page. A non-numeric value makes parseInt
        // throw.
        if (video != null && !"".equals(video)) {
            mViewpager.setCurrentItem(Integer.parseInt(video));
        }else {
            mViewpager.setCurrentItem(5);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            // The input box has its cursor hidden and acts as a button, sharing the search label's
            // action.
            case R.id.edit_input:
            case R.id.tv_search_video:
                Intent intent = new Intent(this, SearchViewActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //失去焦点时就  调用停止视频播放的方法
        JCVideoPlayer.releaseAllVideos();
    }

    //按返回键时
    @Override
    public void onBackPressed() {
        //播放器已处理返回键时不关闭界面
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
