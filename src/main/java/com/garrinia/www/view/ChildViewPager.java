/*
 * A ViewPager that decides, gesture by gesture, who owns touch events. It claims them on touch
 * down, keeps them while movement is mostly horizontal, and gives them back on up or cancel.
 */
package com.garrinia.www.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 列表头里的 ViewPager：横向滑动时不让外层(ListView、SpringView)抢走事件，竖向滑动仍交给外层
 */
public class ChildViewPager extends ViewPager {

    private float mDownX;
    private float mDownY;

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Claimed at once so the parent cannot intercept before any movement is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                // Both distances are measured from the down point, so ownership can change
                // mid-gesture; a tie counts as horizontal.
                float dy = Math.abs(ev.getY() - mDownY);
                // 竖向为主的滑动交还给外层滚动
                getParent().requestDisallowInterceptTouchEvent(dx >= dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
