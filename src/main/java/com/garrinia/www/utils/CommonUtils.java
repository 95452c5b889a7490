/*
 * Static helpers that read the version of an installed package, check a string for both letters
 * and digits, show a progress dialog, dim the window and read the screen width.
 */
package com.garrinia.www.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.WindowManager;

public class CommonUtils {

    /**
     * Returns null when the package is not installed, and the two version getters turn that into
     * "" and "0".
     */
    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? "" : info.versionName;
    }

    public static String getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? "0" : String.valueOf(info.versionCode);
    }

    /**
     * 是否同时含有字母和数字
     */
    public static boolean isLetterDigit(String str) {
        // Each pattern has to match the whole string, so "ab12" passes and "abcd" fails. A null
        // argument throws NullPointerException.
        return str.matches(".*[a-zA-Z].*") && str.matches(".*[0-9].*");
    }

    public static ProgressDialog showProgressDialog(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("正在提交...");
        // The dialog is already showing when it is returned, and the caller is responsible for
        // dismissing it.
        dialog.show();
        return dialog;
    }

    /**
     * 设置窗口背景透明度, 弹出 PopupWindow 时变暗
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // An alpha below 1 dims the whole window, for example 0.5f while a popup is open.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
