/*
 * Second step of changing the account's phone number: the user enters a new number, requests an
 * SMS code, then confirms with that code. Tapping the code link posts the number to the SMS
 * service and starts a 60-second countdown that locks the link. A reply with status "1" stores the
 * returned code in identifyCode. Confirm compares the typed code with identifyCode on the device,
 * and only on a match posts the member id, number and code to the change endpoint while the button
 * is disabled. Callbacks run off the main thread, so view changes are posted with runOnUiThread; a
 * successful change saves the number locally and closes the screen.
 */
package com.garrinia.www.activity;

import android.app.Activity;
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
import com.garrinia.www.utils.SPUtils;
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

public class ModifyPhoneStepSecondActivity extends Activity implements View.OnClickListener {
    //修改手机号(输入新手机号、获取验证码界面)
    @Bind(R.id.iv_modify_phone_back) ImageView ivModifyPhoneBack;
    @Bind(R.id.et_input_old_phone) EditText etInputNewPhone;
    @Bind(R.id.et_old_phone_code) EditText etNewPhoneCode;
    @Bind(R.id.tv_old_phone_get_code) TextView tvNewPhoneGetCode;
    @Bind(R.id.btn_modify_step) Button btnConfirm;

    private static final String URL_NEW_GET_IDENTIFY_CODE = "https://service.example/interface/rest/valid/sendSMSCode";
    private static final String URL_CHANGE_PHONE = "https://service.example/interface/rest/app/member/changePhone";
    private OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * These fields are shared between onClick and the HTTP callbacks. newPhone is captured when a
     * code is requested and reused by changeUserPhone, identifyCode is filled by the SMS reply,
     * and inputCode holds the last typed code. All start empty so the equality checks never see
     * null.
     */
    private String newPhone = "";
    private String identifyCode = "";
    private String inputCode = "";
    private ModifyTimeCount timeCount; //调用验证码的定时器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        ButterKnife.bind(this);
        etInputNewPhone.setHint("请输入新手机号");
        btnConfirm.setText("确定");
        // The timer runs 60000 ms in total with a tick every 1000 ms, so the link stays locked for
        // about a minute.
        timeCount = new ModifyTimeCount(60000,1000);
        initListener();
    }

    /**
     * 添加监听事件
     */
    private void initListener() {
        ivModifyPhoneBack.setOnClickListener(this);
        tvNewPhoneGetCode.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
}

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_modify_phone_back:
                finish();
                break;
            case R.id.tv_old_phone_get_code : //获取新手机号验证码
                // The number is captured here and not reread at confirm time, so editing the field
                // after requesting a code does not change which number changeUserPhone submits.
                newPhone = etInputNewPhone.getText().toString();
                if ("".equals(newPhone)) {
                    ToastUtils.showMsg(getApplicationContext(), "请输入手机号");
                } else {
                    getNewPhoneIdentifyCode();
                    // The countdown starts as soon as the request is queued, whatever the server
                    // later answers.
                    timeCount.start();
                }
                break;
            case R.id.btn_modify_step:
                inputCode = etNewPhoneCode.getText().toString();
                // The empty check matters because before any code arrives identifyCode is "", and
                // an empty input would otherwise equal it.
                if (!"".equals(identifyCode) && inputCode.equals(identifyCode)) {
                    changeUserPhone();
                    // The button is disabled before the reply arrives so repeated taps cannot
                    // queue a second change. The callbacks re-enable it on a non-success reply or
                    // a parse error.
                    btnConfirm.setBackgroundResource(R.drawable.bg_logout_disable);
                    btnConfirm.setEnabled(false);
                } else {
                    ToastUtils.showMsg(getApplicationContext(), "请输入正确的验证码");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取新手机号验证码
     */
    private void getNewPhoneIdentifyCode() {
        RequestBody requestBody = new FormBody.Builder()
                .add("mobilePhone", newPhone)
                .add("sendType", "4")
                .add("type", "1")
                .build();
        Request request = new Request.Builder()
                .url(URL_NEW_GET_IDENTIFY_CODE)
                .post(requestBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply or a transport failure leaves identifyCode unchanged, so confirm
                // keeps rejecting input until a code arrives. org.json's get throws on a missing
                // key, and that lands in the catch below.
                if (response.isSuccessful()) {
                    try {
                        String result = response.body().string();
                        JSONObject resultJson = new JSONObject(result);
                        String status = resultJson.get("status")==null?"":resultJson.get("status").toString();
                        if ("1".equals(status)) {
                            // The code comes back in the reply's data field and becomes the value
                            // confirm compares against. A later request overwrites it.
                            identifyCode = resultJson.get("data")==null?"":resultJson.get("data").toString();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 修改用户手机号码
     */
    private void changeUserPhone() {
        RequestBody requestBody = new FormBody.Builder()
                .add("memberId", SPUtils.getString(this,"member"))
                .add("mobilePhone", newPhone)
                .add("code", inputCode)
                .build();
        Request request = new Request.Builder()
                .url(URL_CHANGE_PHONE)
                .post(requestBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("更换失败");
                    }
                });
                // Transport failures close the screen right after posting the toast, and the
                // non-2xx branch below routes here too.
                finish();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        String result = response.body().string();
                        JSONObject resultJson = new JSONObject(result);
                        final String status = resultJson.get("status")==null?"":resultJson.get("status").toString();
                        final String msg = resultJson.get("msg")==null?"":resultJson.get("msg").toString();
                        if ("1".equals(status)) {  //成功
                            // On success the new number replaces the locally stored "phoneNumber"
                            // before the screen closes.
                            SPUtils.putString(getApplicationContext(), "phoneNumber", newPhone);
                            finish();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (btnConfirm == null) {
                                        return; // 页面已离开，视图已解绑
                                    }
                                    ToastUtils.show(msg);
                                    // Re-enabling restores the state that onClick took away before
                                    // the request was sent.
                                    btnConfirm.setEnabled(true);
                                    btnConfirm.setBackgroundResource(R.drawable.bg_logout_shape);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (btnConfirm == null) {
                                    return; // 页面已离开，视图已解绑
                                }
                                ToastUtils.show("更换失败");
                                btnConfirm.setEnabled(true);
                                btnConfirm.setBackgroundResource(R.drawable.bg_logout_shape);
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

    /**
     * 获取新手机验证码定时器
     */
    class ModifyTimeCount extends CountDownTimer {
        public ModifyTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onTick(long millisUntilFinished) { //计时过程显示
            // Each tick greys out and locks the link, and onFinish restores its colour and
            // clickability.
            tvNewPhoneGetCode.setTextColor(Color.parseColor("#C0C0C0"));
            tvNewPhoneGetCode.setClickable(false);
            // Integer division truncates, so 59400 ms left shows as 59 seconds.
            tvNewPhoneGetCode.setText(millisUntilFinished /1000+"秒后可重新发送");
        }
        @Override
        public void onFinish() { //计时完毕时触发
            tvNewPhoneGetCode.setText("重新获取验证码");
            tvNewPhoneGetCode.setClickable(true);
            tvNewPhoneGetCode.setTextColor(Color.parseColor("#c51085"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before unbinding because onTick and onFinish write to
        // tvNewPhoneGetCode, which unbind sets to null.
        timeCount.cancel();
        ButterKnife.unbind(this);
    }
}
