/*
 * Reads the screen height in pixels and converts between dp and px using the display density.
 */
package com.garrinia.www.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp/px 换算
 */
public class DensityUtil {

    /**
     * 屏幕高度(px)
     */
    public static int getWindowHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value: 100px at density 3 is 33.33,
        // which gives 33.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // For example, 11dp at density 1.5 is 16.5, and adding 0.5 gives 17.
        return (int) (dpValue * scale + 0.5f);
    }
}
