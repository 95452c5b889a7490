/*
 * Shows toasts four ways. show keeps one static long-duration Toast built from the application
 * context and only swaps its text; CenterShow and showMsg make a fresh short toast per call,
 * centred or with the caller's context; ToastShow inflates a custom layout with a check icon and
 * white message text.
 */
package com.garrinia.www.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garrinia.www.MyApplication;
import com.garrinia.www.R;

public class ToastUtils {
    private static Toast toast;

    /**
     * After the first call the same Toast is reused, so a new message replaces the one on screen
     * instead of queueing another.
     */
    public static void show(String messege) {
        if (toast == null) {
            toast = Toast.makeText(MyApplication.getContext(), messege,
                    Toast.LENGTH_LONG);
        } else {
            toast.setText(messege);
        }
        toast.show();
    }

    public static void CenterShow(String messege) {
        Toast toast = Toast.makeText(MyApplication.getContext(), messege,
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showMsg(Context mContext, String msg) {

        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void ToastShow(Context mt, ViewGroup parent, String tvString) {
        LayoutInflater inflater = LayoutInflater.from(mt);
        // attachToRoot is false, so parent only supplies layout parameters and is never given the
        // view.
        View layout = inflater.inflate(R.layout.load_toast_dialog, parent, false);
        TextView textToast = (TextView) layout.findViewById(R.id.id_tv_loadingmsg);

        ImageView image = (ImageView) layout.findViewById(R.id.image2);
        image.setBackgroundResource(R.drawable.ic_gou);
        textToast.setText(tvString);
        textToast.setTextColor(mt.getResources().getColor(R.color.white));

        // 自定义视图的提示用自己的 Toast，不替换 show() 共用的文字 Toast
        Toast toast = new Toast(mt);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }


}
