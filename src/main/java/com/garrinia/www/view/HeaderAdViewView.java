/*
 * Builds a banner header for a ListView from a list of image URLs: a 180dp frame holding a
 * ChildViewPager and a row of dots, added through addHeaderView. With more than one image, the
 * adapter reports 100000 pages and maps each position to an image by position % size, so swiping
 * appears endless. A Handler then advances one page every AD_TIME ms until stopADRotate removes
 * the callback. The dots follow the selected page by the same modulo.
 */
package com.garrinia.www.view;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.squareup.picasso.Picasso;
import com.garrinia.www.R;
import com.garrinia.www.interf.HeaderViewInterface;

import java.util.List;

/**
 * 列表头里的广告轮播(180dp 高)：图片地址列表，底部圆点指示，每 3 秒自动翻到下一张
 */
public class HeaderAdViewView extends HeaderViewInterface<List<String>> {

    private static final int AD_TIME = 3000;

    /**
     * Bound to the Looper of the thread that constructs this object. mRotate reposts itself on it,
     * so the rotation continues until its callback is removed.
     */
    private final Handler mHandler = new Handler();
    private ViewPager mViewPager;
    private final Runnable mRotate = new Runnable() {
        @Override
        public void run() {
            // Reads mViewPager, so it can only run after getView has assigned it.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            mHandler.postDelayed(this, AD_TIME);
        }
    };

    public HeaderAdViewView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(final List<String> list, ListView listView) {
        float density = mContext.getResources().getDisplayMetrics().density;
        FrameLayout view = new FrameLayout(mContext);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (180 * density)));

        mViewPager = new ChildViewPager(mContext, null);
        mViewPager.setAdapter(new AdAdapter(list));
        view.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final LinearLayout dots = new LinearLayout(mContext);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        // 6dp in px, used for the dot size, the spacing between dots and their bottom margin.
        int dotSize = (int) (6 * density);
        for (int i = 0; i < list.size(); i++) {
            ImageView dot = new ImageView(mContext);
            dot.setImageResource(i == 0 ? R.drawable.indicator_selected : R.drawable.indicator_normal);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
            lp.leftMargin = dotSize;
            dots.addView(dot, lp);
        }
        FrameLayout.LayoutParams dotsLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsLp.bottomMargin = dotSize;
        view.addView(dots, dotsLp);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The modulo maps a virtual page back to an image: with 3 images, page 4999 lights
                // dot 1.
                int index = position % list.size();
                for (int i = 0; i < dots.getChildCount(); i++) {
                    ((ImageView) dots.getChildAt(i)).setImageResource(
                            i == index ? R.drawable.indicator_selected : R.drawable.indicator_normal);
                }
            }
        });

        listView.addHeaderView(view);
        // A single image neither loops nor rotates. With 3 images, 5000 % 3 is 2, so paging starts
        // at 4998, which maps to image 0 and matches the first dot lit above.
        if (list.size() > 1) {
            // 从中间某个整倍数位置开始，可向两边滑
            mViewPager.setCurrentItem(5000 - 5000 % list.size());
            mHandler.postDelayed(mRotate, AD_TIME);
        }
    }

    /**
     * 停止自动轮播(页面销毁时)
     */
    public void stopADRotate() {
        // Removes the pending mRotate; without this call the loop keeps reposting itself.
        mHandler.removeCallbacks(mRotate);
    }

    private class AdAdapter extends PagerAdapter {
        private final List<String> mUrls;

        AdAdapter(List<String> urls) {
            mUrls = urls;
        }

        @Override
        public int getCount() {
            // 100000 pages only when there is more than one URL; otherwise the real count, so one
            // image cannot be swiped.
            return mUrls.size() > 1 ? 100000 : mUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // position % size picks the URL, and pic_lun shows both while loading and on failure.
            Picasso.with(mContext).load(mUrls.get(position % mUrls.size()))
                    .placeholder(R.drawable.pic_lun).error(R.drawable.pic_lun).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes a page ViewPager no longer keeps, so only pages near the current one stay
            // attached.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its ImageView, so an identity comparison is enough.
            return view == object;
        }
    }
}
