/*
 * Shows a one-time guide as a swipeable pager of four full-size images, with a button that appears
 * only on the last page. onCreate binds the views, builds one ImageView per drawable into
 * guideImgsList, and then attaches the adapter and listeners; the adapter serves those same view
 * objects by position. Pressing the button records "finish_guide" as true in preferences, opens
 * MainActivity and closes this screen. The activity also finishes itself whenever it is paused.
 */
package com.garrinia.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrinia.www.R;
import com.garrinia.www.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */

public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener{

    /**
     * Filled once by initImg with one view per entry of arrImgs, and read by the adapter for both
     * page count and page content.
     */
    private List<View> guideImgsList = new ArrayList<View>();
    /**
     * The order of these drawables is the page order, so the last entry is the page that shows the
     * button.
     */
    private int[] arrImgs = new int[]{R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4};

    @Bind(R.id.act_guide_viewpager)
    ViewPager mActGuideViewpager;
    @Bind(R.id.guide_container)
    LinearLayout mGuideContainer;
    @Bind(R.id.guide_button)
    Button mGuideButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_view);
        // Binding must come before initListener, which dereferences the bound pager and button.
        ButterKnife.bind(this);
        initData();
        // initImg runs before the adapter is attached so that getCount already sees all four
        // views; attaching first would start the pager with zero pages.
        initImg();
        initListener();
    }


    public void initData() {
    }

    private void initImg() {
        for (int i = 0; i < arrImgs.length; i++) {
            ImageView guideImg = new ImageView(this);
            guideImg.setImageResource(arrImgs[i]);
            guideImg.setScaleType(ImageView.ScaleType.FIT_XY);
            guideImgsList.add(guideImg);
        }
    }

    public void initListener() {
        mActGuideViewpager.setAdapter(new GuidePagerAdapter());
        mActGuideViewpager.setOnPageChangeListener(this);
        mGuideButton.setOnClickListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The result depends only on position: with four images, position 3 makes the button
        // visible and positions 0 to 2 hide it, and every pass of the loop sets the same value.
        for (int i = 0; i < guideImgsList.size(); i++) {
            if (position == guideImgsList.size()-1){
                mGuideButton.setVisibility(View.VISIBLE);
            }else{
                mGuideButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Stores the flag as true before MainActivity starts, so code that reads "finish_guide"
        // sees the guide as done.
        SPUtils.putBoolean(GuideActivity.this,"finish_guide",true);
        Intent it = new Intent(GuideActivity.this, MainActivity.class);
        startActivity(it);
        finish();
    }
    /**
     * Finishing on pause means that leaving this screen in any way, including starting
     * MainActivity from onClick, ends it, so it is never kept on the back stack.
     */
    @Override
    protected void onPause() {
        finish();
        super.onPause();
    }

    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Returns 4 here, because the list is filled with one view per drawable before the
            // adapter is set.
            return guideImgsList != null?guideImgsList.size():0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the view itself, so identity comparison
            // matches a page to its view.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The same view objects are reused, so a view must be detached here before
            // instantiateItem can add it again; a view that already has a parent cannot be added
            // to another.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // No new view is created: each position always maps to the same prebuilt ImageView
            // from guideImgsList.
            View view = guideImgsList.get(position);
            container.addView(view);
            return view;
        }

    }
}
