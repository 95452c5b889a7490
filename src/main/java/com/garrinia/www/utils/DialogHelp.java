/*
 * Shows a dialog with a message and one confirm button; with a null listener, the button only
 * closes the dialog.
 */
package com.garrinia.www.utils;

import android.app.AlertDialog;
import android.content.Context;

public class DialogHelp {

    /**
     * 显示一个只有消息和确定按钮的对话框
     */
    public static AlertDialog getMessageDialog(Context context, String message) {
        // show() is called here, so the dialog returned is already visible.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }
}
