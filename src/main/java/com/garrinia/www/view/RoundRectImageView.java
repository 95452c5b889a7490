/*
 * An ImageView whose drawing is clipped to a rectangle with 8dp corners that matches its current
 * size.
 */
package com.garrinia.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角 ImageView (首页轮播图)
 */
public class RoundRectImageView extends ImageView {

    private final Path mClipPath = new Path();
    private final float mRadius;

    public RoundRectImageView(Context context) {
        // Instances created in code go through the same radius setup.
        this(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 圆角 8dp
        mRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClipPath.reset();
        // Rebuilt on every size change so the corners follow the new bounds; at density 3, for
        // example, the radius is 24px.
        mClipPath.addRoundRect(new RectF(0, 0, w, h), mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore keep the clip from affecting anything drawn after this view.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
