/*
 * Shows the member's bound phone number and three read-only toggles for the bindWX, bindWB and
 * bindQQ flags. onCreate reads the phone and the three flags from the launching Intent's extras,
 * disables the toggles and wires the clicks. onResume then reloads the phone number saved in
 * SPUtils under "phoneNumber" and redraws the number and the toggles. Tapping the phone row opens
 * ModifyPhoneStepOneActivity when a number is known, and BindPhoneActivity otherwise;
 * BindPhoneActivity saves under the same key on success.
 */
package com.garrinia.www.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrinia.www.R;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.utils.UIUtils;
import com.garrinia.www.view.ToggleButton;

public class BindAccountActivity extends Activity implements View.OnClickListener {
    @Bind(R.id.iv_account_back)
    ImageView ivAccountBack;
    @Bind(R.id.rl_account_phone)
    RelativeLayout rlAccountPhone;
    @Bind(R.id.tv_account_phone_number)
    TextView tvAccountPhoneNumber;
    @Bind(R.id.tb_wechat)
    ToggleButton tbWechat;
    @Bind(R.id.tb_sina)
    ToggleButton tbSina;
    @Bind(R.id.tb_qq)
    ToggleButton tbQq;

    //手机号
    private String phoneNumber = "";
    //微信是否绑定   0：未绑定  1：已绑定
    private String bindWX = "";
    //新浪是否绑定   0：未绑定  1：已绑定
    private String bindWB = "";
    //qq是否绑定   0：未绑定  1：已绑定
    private String bindQQ = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // This value is replaced by the stored number in onResume, so it only holds until the
        // first resume.
        phoneNumber = bundle.getString("phone");
        bindWX = bundle.getString("bindWX");
        bindWB = bundle.getString("bindWB");
        bindQQ = bundle.getString("bindQQ");
        // Disabled toggles only display the flags and cannot be switched here.
        tbWechat.setEnabled(false);
        tbSina.setEnabled(false);
        tbQq.setEnabled(false);
        ivAccountBack.setOnClickListener(this);
        rlAccountPhone.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the number in onResume picks up one saved by BindPhoneActivity when the user
        // comes back to this screen.
        phoneNumber = SPUtils.getString(this, "phoneNumber");
        if (phoneNumber == null || phoneNumber.equals("")) {
            tvAccountPhoneNumber.setVisibility(View.GONE);
        } else {
            tvAccountPhoneNumber.setVisibility(View.VISIBLE);
            // showPhoneNum formats the stored number for display; the raw value stays in
            // phoneNumber.
            tvAccountPhoneNumber.setText(UIUtils.showPhoneNum(phoneNumber));
        }

        switchToggleBtnState(tbWechat, bindWX);
        switchToggleBtnState(tbSina, bindWB);
        switchToggleBtnState(tbQq, bindQQ);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_account_back:
                finish();
                break;
            case R.id.rl_account_phone:
                // Decides from the value loaded in onResume: an empty string means no phone is
                // bound yet.
                if (!phoneNumber.equals("")) {
                    Intent intent = new Intent(this, ModifyPhoneStepOneActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, BindPhoneActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    private void switchToggleBtnState(ToggleButton tb, String state) {
        // Only the exact string "1" turns a toggle on; "0", an empty string or any other value
        // turns it off.
        if (state.equals("1")) {
            tb.setToggleOn();
        } else {
            tb.setToggleOff();
        }
    }
    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
