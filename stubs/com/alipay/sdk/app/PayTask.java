/*
 * Plain stand-in for the Alipay service (com.alipay.sdk), not rebuilt: every payment answers
 * unpaid, as the user having cancelled it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
