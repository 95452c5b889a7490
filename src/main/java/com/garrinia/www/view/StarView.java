/*
 * Draws a row of five equal stars in one shared Path, filling the first mStarNum in the on color
 * and the rest in the off color. Each star is sized to fit both the height and one fifth of the
 * width.
 */
package com.garrinia.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 五颗星的评分条：setStarNum(n) 把前 n 颗画成实心
 */
public class StarView extends View {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = 0xFFFFB400;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private int mStarNum;

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setStarNum(int num) {
        // Clamped to 0..5, so 7 shows five stars and -1 shows none.
        mStarNum = Math.max(0, Math.min(STAR_COUNT, num));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 默认每颗星 14dp
        int star = (int) (14 * getResources().getDisplayMetrics().density);
        // Without a fixed size from the parent, this requests 70dp by 14dp.
        setMeasuredDimension(resolveSize(star * STAR_COUNT, widthMeasureSpec),
                resolveSize(star, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a 100 x 30 px view, size is min(30, 20) = 20, so the stars are 20 px wide and
        // centered vertically.
        float size = Math.min(getHeight(), getWidth() / (float) STAR_COUNT);
        float r = size / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            // A radius of 0.95 r leaves a small gap between neighbouring stars.
            buildStar(r + i * size, getHeight() / 2f, r * 0.95f);
            mPaint.setColor(i < mStarNum ? COLOR_ON : COLOR_OFF);
            canvas.drawPath(mStar, mPaint);
        }
    }

    /** 以 (cx, cy) 为中心、外径 r 的五角星 */
    private void buildStar(float cx, float cy, float r) {
        mStar.reset();
        float inner = r * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart, starting at -90 degrees so the first point is at the
            // top; even points lie on the outer radius and odd points on the inner radius of 0.4
            // r.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float len = i % 2 == 0 ? r : inner;
            float x = cx + (float) (len * Math.cos(angle));
            float y = cy + (float) (len * Math.sin(angle));
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }
}
