/*
 * A ViewPager that turns off clipping in its parent so neighbouring pages can show at the sides.
 * It can also swap ViewPager's private scroller, through reflection, for one that always scrolls
 * for a fixed duration.
 */
package com.garrinia.www.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 露出左右两页边缘的 ViewPager(父布局不裁剪子 View)，切页时长可设
 */
public class ClipViewPager extends ViewPager {

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 相邻页画在本 View 之外，父布局不能裁掉它们
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).setClipChildren(false);
        }
    }

    /**
     * 切换一页所用的毫秒数
     */
    public void setSpeedScroller(int duration) {
        try {
            // mScroller is a private field of ViewPager; if it cannot be found or set, this call
            // changes nothing.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new FixedSpeedScroller(getContext(), duration));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // 取不到时保留 ViewPager 自己的速度
        }
    }

    /**
     * Ignores any duration passed in, so both the page changes ViewPager starts itself and
     * setCurrentItem calls take mDuration milliseconds.
     */
    private static class FixedSpeedScroller extends Scroller {
        private final int mDuration;

        FixedSpeedScroller(Context context, int duration) {
            super(context, new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    // 与 ViewPager 相同的减速曲线
                    t -= 1.0f;
                    // At t = 0.5 this gives 0.96875, so most of the distance is covered early in
                    // the scroll.
                    return t * t * t * t * t + 1.0f;
                }
            });
            mDuration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }
}
