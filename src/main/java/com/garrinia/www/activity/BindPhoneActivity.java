/*
 * Binds a phone number to the logged-in member. Asking for an SMS code posts the number to the
 * code endpoint and starts a 60-second TimeCount that makes the label unclickable and shows the
 * seconds left. A reply with status "1" stores its data as identifyCode. On confirm, the inputs
 * are checked in order, then the member id, phone, password and code are posted. Success saves the
 * phone under "phoneNumber" in SPUtils, sets RESULT_OK and closes the screen; any failure
 * re-enables the button and shows a toast, with view updates done through runOnUiThread because
 * OkHttp calls back on its own threads.
 */
package com.garrinia.www.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrinia.www.R;
import com.garrinia.www.utils.CommonUtils;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class BindPhoneActivity extends Activity implements View.OnClickListener {
    @Bind(R.id.iv_bind_phone_back)
    ImageView ivBindPhoneBack;
    @Bind(R.id.et_input_phone)
    EditText etInputPhone;
    @Bind(R.id.et_input_code)
    EditText etInputCode;
    @Bind(R.id.tv_get_identify_code)
    TextView tvGetIdentifyCode;
    @Bind(R.id.et_set_pwd)
    EditText etSetPwd;
    @Bind(R.id.iv_hind_password)
    ImageView ivHindPassword;
    @Bind(R.id.btn_bind_confirm)
    Button btnBindConfirm;

    //倒计时
    private TimeCount timeCount;
    /**
     * One client is shared by the code request and the bind request.
     */
    private OkHttpClient okHttpClient = new OkHttpClient();

    private final static String TAG = "BindPhoneActivity";
    //获取验证码接口
    private final static String URL_GET_IDENTIFY_CODE = "https://courses.example/interface/rest/valid/sendSMSCode";
    //绑定手机号接口
    private final static String URL_BIND_PHONE = "https://courses.example/interface/rest/app/member/bindPhone";
    //手机号输入
    private String phoneNumber = "";
    //验证码输入
    private String inputCode = "";
    //后台返回的验证码
    private String identifyCode = "";
    //密码
    private String password = "";
    //密码是否可见
    private boolean pwdIsVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        // Runs 60000 ms in total with a tick every 1000 ms.
        timeCount = new TimeCount(60000, 1000);
        // The password starts hidden, matching pwdIsVisible = false.
        etSetPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        initListener();
    }

    private void initListener() {
        ivBindPhoneBack.setOnClickListener(this);
        tvGetIdentifyCode.setOnClickListener(this);
        ivHindPassword.setOnClickListener(this);
        btnBindConfirm.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bind_phone_back:
                finish();
                break;
            case R.id.tv_get_identify_code:
                phoneNumber = etInputPhone.getText().toString();
                if (phoneNumber.equals("")) {
                    ToastUtils.showMsg(getApplicationContext(), "请输入手机号");
                } else {
                    // The countdown starts as soon as the request is queued, whatever the reply
                    // turns out to be.
                    getIdentifyCode();
                    //开始倒计时
                    timeCount.start();
                }
                break;
            case R.id.iv_hind_password:
                if (pwdIsVisible) {
                    pwdIsVisible = false;
                    ivHindPassword.setImageResource(R.drawable.login_password_unlook);
                    etSetPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    pwdIsVisible = true;
                    ivHindPassword.setImageResource(R.drawable.login_password_look);
                    etSetPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Changing the transformation method can move the cursor, so it is placed back at
                // the end of the text; for 8 characters the index is 8.
                etSetPwd.setSelection(etSetPwd.getText().toString().length());
                break;

            case R.id.btn_bind_confirm:
                phoneNumber = etInputPhone.getText().toString();
                inputCode = etInputCode.getText().toString();
                password = etSetPwd.getText().toString();
                // The checks run in this order and stop at the first failure: empty fields, code
                // mismatch, password length, then letters and digits.
                if (phoneNumber.equals("") || inputCode.equals("") || password.equals("")) {
                    ToastUtils.showMsg(getApplicationContext(), "输入不能为空");
                } else if (!identifyCode.equals("") && !inputCode.equals(identifyCode)) {
                    ToastUtils.showMsg(getApplicationContext(), "请输入正确的验证码");
                } else if (password.length() < 6 || password.length() > 16) {
                    ToastUtils.showMsg(getApplicationContext(), "请输入正确长度的密码");
                } else if (!CommonUtils.isLetterDigit(password)) {
                    ToastUtils.showMsg(getApplicationContext(), "密码必须含有字母和数字");
                } else {
                    sendBindPhone();
                    // The button stays disabled until a reply arrives, which blocks a second
                    // submission; each failure path below enables it again.
                    btnBindConfirm.setBackgroundResource(R.drawable.bg_logout_disable);
                    btnBindConfirm.setEnabled(false);
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getIdentifyCode() {
        // sendType and type are fixed values sent with every code request.
        RequestBody requestBody = new FormBody.Builder()
                .add("mobilePhone", phoneNumber)
                .add("sendType", "5")
                .add("type", "1")
                .build();

        Request request = new Request.Builder()
                .url(URL_GET_IDENTIFY_CODE)
                .post(requestBody)
                .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        String result = response.body().string();
                        JSONObject resultJson = new JSONObject(result);
                        String status;
                        // A reply without a status key makes get throw, and the catch below logs
                        // it.
                        if (resultJson.get("status") == null) {
                            status = "";
                        } else {
                            status = resultJson.get("status").toString();
                        }
                        if (status.equals("1")) {
                            // Only a status "1" reply replaces identifyCode; other replies leave
                            // the earlier code in place.
                            identifyCode = resultJson.get("data") == null ? "" : resultJson.get("data").toString();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 发送绑定手机号
     */
    private void sendBindPhone() {
        RequestBody requestBody = new FormBody.Builder()
                .add("memberId", SPUtils.getString(getApplicationContext(), "member"))
                .add("mobilePhone", phoneNumber)
                .add("password", password)
                .add("code", inputCode)
                .build();

        Request request = new Request.Builder()
                .url(URL_BIND_PHONE)
                .post(requestBody)
                .build();

        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // The button and toast are updated on the UI thread because this callback runs on
                // an OkHttp thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (btnBindConfirm == null) {
                            return; // 页面已离开，视图已解绑
                        }
                        btnBindConfirm.setEnabled(true);
                        btnBindConfirm.setBackgroundResource(R.drawable.bg_logout_shape);
                        ToastUtils.showMsg(getApplicationContext(), getString(R.string.exception_toast));
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        String result = response.body().string();
                        Log.i(TAG, result);
                        JSONObject resultJson = new JSONObject(result);
                        String status;
                        if (resultJson.get("status") == null) {
                            status = "";
                        } else {
                            status = resultJson.get("status").toString();
                        }
                        String msg;
                        if (resultJson.get("msg") == null) {
                            msg = "";
                        } else {
                            msg = resultJson.get("msg").toString();
                        }

                        // Status "1" means the bind succeeded; any other status shows the server's
                        // msg text instead.
                        if (status.equals("1")) {
                            //绑定手机成功，保存手机号到本地
                            SPUtils.putString(getApplicationContext(), "phoneNumber", phoneNumber);
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            // Copied into a final local so the Runnable can capture it.
                            final String toastMsg = msg;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (btnBindConfirm == null) {
                                        return; // 页面已离开，视图已解绑
                                    }
                                    btnBindConfirm.setEnabled(true);
                                    btnBindConfirm.setBackgroundResource(R.drawable.bg_logout_shape);
                                    ToastUtils.showMsg(getApplicationContext(), toastMsg);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A body that fails to read or parse restores the button and shows the
                        // generic exception toast.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (btnBindConfirm == null) {
                                    return; // 页面已离开，视图已解绑
                                }
                                btnBindConfirm.setEnabled(true);
                                btnBindConfirm.setBackgroundResource(R.drawable.bg_logout_shape);
                                ToastUtils.showMsg(getApplicationContext(), getString(R.string.exception_toast));
                            }
                        });
                    }
                } else {
                    // 服务器返回错误状态：按请求失败处理
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled before unbind, so no later tick writes to tvGetIdentifyCode after it has been
        // cleared to null.
        timeCount.cancel();
        ButterKnife.unbind(this);
    }

    /**
     * 计时器
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Once the 60 seconds end, the label's text, clickability and highlight colour are
            // restored so a new code can be requested.
            tvGetIdentifyCode.setText("重新获取验证码");
            tvGetIdentifyCode.setClickable(true);
            tvGetIdentifyCode.setTextColor(Color.parseColor("#c51085"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetIdentifyCode.setTextColor(Color.parseColor("#C0C0C0"));
            tvGetIdentifyCode.setClickable(false);
            // Integer division drops the fraction, so 42500 ms left shows 42.
            tvGetIdentifyCode.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        }
    }

}
