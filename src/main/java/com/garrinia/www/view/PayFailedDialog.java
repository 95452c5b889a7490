/*
 * A dialog with pay-again and cancel buttons from the dialog_pay_failed layout. Both buttons close
 * it, and pay again then calls the listener.
 */
package com.garrinia.www.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garrinia.www.R;

/**
 * 支付失败提示框："重新支付"回调 payAgain 并关闭，"取消"只关闭
 */
public class PayFailedDialog extends Dialog implements View.OnClickListener {

    private final OnPayAgainListener mListener;

    public PayFailedDialog(Context context, OnPayAgainListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_failed);
        findViewById(R.id.tv_pay_again).setOnClickListener(this);
        findViewById(R.id.tv_pay_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the callback, so a listener that starts a new payment begins with this
        // dialog already closed.
        dismiss();
        // A null listener is allowed; the dialog then just closes.
        if (v.getId() == R.id.tv_pay_again && mListener != null) {
            mListener.payAgain();
        }
    }

    public interface OnPayAgainListener {
        void payAgain();
    }
}
