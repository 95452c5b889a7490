/*
 * Shows the service agreement layout, and its back button closes the screen.
 */
package com.garrinia.www.activity;

import android.os.Bundle;
import android.view.View;

import com.garrinia.www.R;
import com.garrinia.www.base.BaseActivity;

/**
 * 服务协议
 */
public class AgreementActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        findViewById(R.id.back_iv).setOnClickListener(this);
    }

    /**
     * The back button is the only view with this listener.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
