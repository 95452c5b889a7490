/*
 * First step of changing the phone number: the user enters the current number, requests an SMS
 * code, and submits it for a server check. The get-code click posts to the send endpoint and
 * starts a 60-second countdown that blocks repeat clicks. A status "1" reply stores the returned
 * data in identifyCode. The next-step button compares the input with that value when one is
 * present, then posts the number and code to the check endpoint; on status "1" it opens
 * ModifyPhoneStepSecondActivity and finishes. Network callbacks run off the main thread, so toasts
 * go through runOnUiThread.
 */
package com.garrinia.www.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrinia.www.R;
import com.garrinia.www.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ModifyPhoneStepOneActivity extends Activity implements View.OnClickListener{

    private static final String URL_OLD_GET_IDENTIFY_CODE = "https://app.example/interface/rest/valid/sendSMSCode";
    private static final String URL_CHECK_OLD_PHONE = "https://app.example/interface/rest/app/member/changePhoneBef";
    @Bind(R.id.iv_modify_phone_back)
    ImageView ivModifyPhoneBack;

    @Bind(R.id.et_input_old_phone)
    EditText etInputOldPhone;

    @Bind(R.id.et_old_phone_code)
    EditText etOldPhoneCode;

    @Bind(R.id.tv_old_phone_get_code)
    TextView tvOldPhoneGetCode;

    @Bind(R.id.btn_modify_step)
    Button btnModifyStep;

    /**
     * A single client shared by both requests.
     */
    private OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Captured when get-code is tapped and reused by checkIdentifyCode, so the check posts the
     * number the code was sent to even if the field is edited later.
     */
    private String oldPhone = "";
    /**
     * Set from a background callback, and stays empty until a send returns status "1".
     */
    private String identifyCode = "";
    private String inputCode = "";
    private ModifyTimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        ButterKnife.bind(this);
        // A 60*1000 ms total with 1000 ms ticks: the label counts down once a second for a minute.
        timeCount = new ModifyTimeCount(60*1000, 1000);
        initListener();
    }

    private void initListener() {
        ivModifyPhoneBack.setOnClickListener(this);
        tvOldPhoneGetCode.setOnClickListener(this);
        btnModifyStep.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_modify_phone_back:
                finish();
                break;

            case R.id.tv_old_phone_get_code:
                oldPhone = etInputOldPhone.getText().toString();
                if (oldPhone.equals("")) {
                    ToastUtils.showMsg(getApplicationContext(), "请输入手机号");
                }else {
                    getOldPhoneIdentifyCode();
                    // The countdown starts as soon as the request is queued, without waiting for
                    // the reply.
                    timeCount.start();
                }
                break;

            case R.id.btn_modify_step:
                inputCode = etOldPhoneCode.getText().toString();
                // Rejects empty input, and when a code was received the input must match it
                // exactly. If identifyCode is still empty, any non-empty input goes on to the
                // server check. For example, with identifyCode "1234", input "1243" shows the
                // error toast, while "1234" calls checkIdentifyCode.
                if (inputCode.equals("") || (!identifyCode.equals("") && !inputCode.equals(identifyCode))){
                    ToastUtils.showMsg(getApplicationContext(), "请输入正确的验证码");
                }else{
                    checkIdentifyCode();
                }
                break;
        }
    }

    private void getOldPhoneIdentifyCode() {
        // Posts the typed number along with fixed sendType and type form values.
        RequestBody requestBody = new FormBody.Builder()
                .add("mobilePhone",oldPhone)
                .add("sendType","4")
                .add("type","1")
                .build();
        final Request request = new Request.Builder()
                .url(URL_OLD_GET_IDENTIFY_CODE)
                .post(requestBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        String result = response.body().string();
                        JSONObject resultJson = new JSONObject(result);
                        // Status is compared as text, so a numeric 1 and a string "1" both pass.
                        String status = resultJson.get("status") == null? "": resultJson.get("status").toString();
                        if (status.equals("1")) {
                            // This runs on an OkHttp thread; the value is read later by the click
                            // handler on the UI thread.
                            identifyCode = resultJson.get("data") == null? "": resultJson.get("data").toString();
                        }else {
                            // Toasts must be shown on the main thread, hence runOnUiThread.
                            runOnUiThread(() -> ToastUtils.show("发送失败"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void checkIdentifyCode() {
        RequestBody requestBody = new FormBody.Builder()
                .add("mobilePhone",oldPhone)
                .add("code",inputCode)
                .build();
        final Request request = new Request.Builder()
                .url(URL_CHECK_OLD_PHONE)
                .post(requestBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        String result = response.body().string();
                        JSONObject resultJson = new JSONObject(result);
                        String status = resultJson.get("status") == null? "": resultJson.get("status").toString();
                        // Status "1" moves on to the second step, and finish closes this screen so
                        // that going back from step two does not return here.
                        if (status.equals("1")){
                            Intent intent = new Intent(ModifyPhoneStepOneActivity.this, ModifyPhoneStepSecondActivity.class);
                            startActivity(intent);
                            finish();
                        }else{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showMsg(getApplicationContext(), "请输入正确的验证码");

                                }
                            });
                        }
                    } catch (Exception e) {
                        // A body that fails to parse shows the same error toast as a rejected
                        // code.
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showMsg(getApplicationContext(), "请输入正确的验证码");

                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching the label after the views are unbound.
        timeCount.cancel();
        ButterKnife.unbind(this);
    }

    /**
     * Drives the get-code label: while running it is disabled and shows the remaining seconds, and
     * when done it is re-enabled with a retry text.
     */
    private class ModifyTimeCount extends CountDownTimer {

        public ModifyTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvOldPhoneGetCode.setTextColor(Color.parseColor("#C0C0C0"));
            tvOldPhoneGetCode.setClickable(false);
            // Integer division drops the fraction, so 59,400 ms remaining shows as 59.
            tvOldPhoneGetCode.setText(millisUntilFinished/1000+"秒后可重新发送");
        }

        @Override
        public void onFinish() {
            tvOldPhoneGetCode.setText("重新获取验证码");
            tvOldPhoneGetCode.setClickable(true);
            // Restores the enabled color and the clickability that onTick turned off.
            tvOldPhoneGetCode.setTextColor(Color.parseColor("#c51085"));
        }
    }
}
