/*
 * Hosts three tab fragments from FragmentFactory in one container and switches between them by
 * hiding and showing them, plus a right-side drawer menu. On first launch it forwards to the guide
 * screen instead. Tab clicks and two drawer entries go through chooseMenu, which tracks the
 * visible tab in currentIndex. The other drawer entries start separate activities.
 */
package com.garrinia.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrinia.www.Factory.FragmentFactory;
import com.garrinia.www.R;
import com.garrinia.www.adapter.SlidingMenuAdapter;
import com.garrinia.www.utils.Config;
import com.garrinia.www.utils.SPUtils;

/**
 * 主页面: 首页、课程、我的三个选项卡, 右侧抽屉菜单
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private DrawerLayout drawerLayout;
    private TextView[] tabs;
    /**
     * Set to -1 so the first chooseMenu call has no previous fragment to hide.
     */
    private int currentIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 第一次打开先显示引导页
        if (!SPUtils.getBoolean(this, Config.KEY_FINISH_GUIDE, false)) {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The array order must match the fragment indexes, because chooseMenu selects tabs[i] when
        // i equals the index.
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_home),
                (TextView) findViewById(R.id.tv_tab_course), (TextView) findViewById(R.id.tv_tab_myself)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        ListView menu = (ListView) findViewById(R.id.lv_main_menu);
        menu.setAdapter(new SlidingMenuAdapter(this));
        menu.setOnItemClickListener(this);
        chooseMenu(FragmentFactory.FRAGMENT_HOME);
    }

    /**
     * 切换到第 index 个选项卡 (0 首页, 1 课程, 2 我的)
     */
    public void chooseMenu(int index) {
        // Choosing the tab already shown does nothing, which avoids an empty transaction and a
        // repeated selection update.
        if (index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding the old tab and the isAdded check both need createFragment to hand back the same
        // instance for a given index.
        if (currentIndex >= 0) {
            transaction.hide(FragmentFactory.createFragment(currentIndex));
        }
        Fragment fragment = FragmentFactory.createFragment(index);
        // A fragment that is already added is only shown again, so its views and state are kept
        // instead of being added a second time.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_main_content, fragment);
        }
        // Commits without throwing even after the activity state has been saved; a switch made
        // then can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
        currentIndex = index;
        for (int i = 0; i < tabs.length; i++) {
            // Exactly one tab ends up selected, for example index 1 selects only the course tab.
            tabs[i].setSelected(i == index);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_home:
                chooseMenu(FragmentFactory.FRAGMENT_HOME);
                break;
            case R.id.tv_tab_course:
                chooseMenu(FragmentFactory.FRAGMENT_COURSE);
                break;
            case R.id.tv_tab_myself:
                chooseMenu(FragmentFactory.FRAGMENT_MYSELF);
                break;
        }
    }

    /**
     * 抽屉菜单: 首页、课程、视频、文章、我的
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The drawer closes before any action, including the cases that start another activity.
        drawerLayout.closeDrawer(Gravity.RIGHT);
        // Positions follow the drawer's rows: 0, 1 and 4 switch tabs, 2 opens videos with extra
        // "video" = "1", and 3 opens the channel screen with channelTag 0.
        switch (position) {
            case 0:
                chooseMenu(FragmentFactory.FRAGMENT_HOME);
                break;
            case 1:
                chooseMenu(FragmentFactory.FRAGMENT_COURSE);
                break;
            case 2:
                Intent video = new Intent(this, MoreVideoActivity.class);
                video.putExtra("video", "1");
                startActivity(video);
                break;
            case 3:
                Intent article = new Intent(this, ChannelActivtity.class);
                article.putExtra("channelTag", 0);
                startActivity(article);
                break;
            case 4:
                chooseMenu(FragmentFactory.FRAGMENT_MYSELF);
                break;
        }
    }
}
