/*
 * Shrinks ViewPager pages as they move off centre: position is clamped to [-1, 1], turned into 1 −
 * |position|, and mapped linearly onto MIN_SCALE..MAX_SCALE for both axes.
 */
package com.garrinia.www.utils;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer{
    public static final float MAX_SCALE = 1.0f;
    public static final float MIN_SCALE = 0.9f;


    @Override
    public void transformPage(View page, float position) {
        if (position < -1)
        {
            position = -1 ;
        }else if (position > 1)
        {
            position = 1 ;
        }
        float scale = position< 0 ? 1 + position : 1 - position;
        // E.g. position 0.5 gives scale 0.5 and 0.9 + 0.1 × 0.5 = 0.95; the centred page stays at
        // 1.0 and pages at ±1 or beyond at 0.9.
        float scaleValue = MIN_SCALE + (MAX_SCALE - MIN_SCALE ) * scale;

        page.setScaleX(scaleValue);
        page.setScaleY(scaleValue);

        // Below API 19 the parent is asked to lay out again after the scale change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            page.getParent().requestLayout();
        }
    }
}
