/*
 * A pill-shaped on/off switch whose state is the View's activated flag. A tap goes through
 * performClick, which flips the flag, tells the OnToggleChanged listener the new state, and runs
 * the normal click handling. onDraw picks the track color from enabled and activated, and draws a
 * white knob on the right when on and on the left when off.
 */
package com.garrinia.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：点一下切换开/关并回调 onToggle；setEnabled(false) 后不响应点击
 */
public class ToggleButton extends View {

    private static final int COLOR_ON = 0xFFC51085;
    private static final int COLOR_OFF = 0xFFCCCCCC;
    private static final int COLOR_OFF_DISABLED = 0xFFE8E8E8;
    private static final int COLOR_ON_DISABLED = 0xFFE6A3CF;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private OnToggleChanged mListener;

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, taps would not reach performClick.
        setClickable(true);
    }

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        mListener = listener;
    }

    /**
     * 开关状态保存在 View 的 activated 状态中
     */
    public void setToggleOn() {
        // Setting the state from code does not call the listener.
        setActivated(true);
    }

    public void setToggleOff() {
        setActivated(false);
    }

    @Override
    public boolean performClick() {
        // When disabled, the state does not change and no click listener runs, even if
        // performClick is called from code.
        if (!isEnabled()) {
            return false;
        }
        // The flag is flipped before the callback, so onToggle receives the new state.
        setActivated(!isActivated());
        if (mListener != null) {
            mListener.onToggle(isActivated());
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 默认 50dp x 30dp
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        // A corner radius of half the height gives fully round ends.
        float r = h / 2f;
        if (isEnabled()) {
            mPaint.setColor(isActivated() ? COLOR_ON : COLOR_OFF);
        } else {
            mPaint.setColor(isActivated() ? COLOR_ON_DISABLED : COLOR_OFF_DISABLED);
        }
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        // 白色圆钮：开在右，关在左
        mPaint.setColor(0xFFFFFFFF);
        // For example, a height of 60 px at density 2 gives r = 30 and a knob radius of 26, which
        // leaves a 4 px rim.
        float knob = r - 2 * getResources().getDisplayMetrics().density;
        canvas.drawCircle(isActivated() ? w - r : r, r, knob, mPaint);
    }
}
