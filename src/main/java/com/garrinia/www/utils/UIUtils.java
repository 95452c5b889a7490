/*
 * Helpers built on the context from MyApplication.getContext(): string-array lookup, dp/px
 * conversion and masking of a phone number.
 */
package com.garrinia.www.utils;

import android.content.Context;

import com.garrinia.www.MyApplication;

public class UIUtils {

    public static Context getContext() {
        return MyApplication.getContext();
    }

    public static String[] getStrings(int resId) {
        return getContext().getResources().getStringArray(resId);
    }

    /**
     * 手机号中间四位显示为 *
     */
    public static String showPhoneNum(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps the first three characters and everything from index 7 on, so "12345678901"
        // becomes "123****8901". Null or shorter strings are returned unchanged.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static int dp2Px(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int px2Dp(int px) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
