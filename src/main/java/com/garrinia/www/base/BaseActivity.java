/*
 * Base screen for the app's activities: it runs initView once during creation, reports resume and
 * pause to the MobclickAgent analytics agent, and offers a verification-code flow. getVerCode
 * checks the phone number and hands the request to SendIdentifyCodeProtocol along with the code
 * view and timing values. getMessage then either toasts a message or starts countDownTimer, which
 * keeps the view unclickable until the countdown ends.
 */
package com.garrinia.www.base;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import com.garrinia.www.protocol.SendIdentifyCodeProtocol;
import com.garrinia.www.utils.Config;
import com.garrinia.www.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";
    private boolean isInVisiable;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs once per creation, after super.onCreate; subclass overrides should call
        // super.initView so the base setup still runs.
        initView();
    }

    public  void initView(){
        isInVisiable = true;
    }


    public void getMemberId(int memberId){

    }


    /**
     * 获取验证码
     * @param tel                手机号
     * @param tv                 验证码控件
     * @param millisInFuture     剩余时间
     * @param countDownInterval  重发控件时间
     * @param paramsMap          请求参数
     */
    public void getVerCode(String tel,TextView tv,long millisInFuture, long countDownInterval,Map<String, String>paramsMap) {
        // Nothing is sent unless Config.getTelRegex accepts tel; the view and both timing values
        // go into the protocol object with the request.
        if (Config.getTelRegex(this,tel)) {
            SendIdentifyCodeProtocol identifyCode = new SendIdentifyCodeProtocol(this,tv,millisInFuture, countDownInterval);
            identifyCode.loadData("https://edu.course.example/interface/rest/valid/sendSMSCode", paramsMap);
        }
    }

    /**
     * 倒计时时间controler
     * @param tv                 验证码控件
     * @param millisInFuture     剩余时间
     * @param countDownInterval  重发控件时间
     */
    public void countDownTimer(final TextView tv, long millisInFuture, long countDownInterval) {
        // Example: millisInFuture 60000 and countDownInterval 1000 tick about once a second;
        // onTick shows whole seconds by integer division, so 59980 ms remaining displays as 59.
        new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Set again on every tick, so the view stays untappable until onFinish makes it
                // clickable and resets its text.
                tv.setClickable(false);
                Log.d("sdsf",millisUntilFinished/1000+"");
                tv.setText((millisUntilFinished / 1000) +"秒后可重发");
            }

            @Override
            public void onFinish() {
                tv.setEnabled(true);
                tv.setText("获取验证码");
                tv.setClickable(true);
            }
        }.start();
    }

    /**
     * 成功失败调用
     * @param msg                msg
     * @param state              状态，0 时提示 msg，否则开始倒计时
     * @param tv                 验证码控件
     * @param millisInFuture     剩余时间
     * @param countDownInterval  重发控件时间

     */
    public void getMessage(String msg,int state,TextView tv, long millisInFuture, long countDownInterval) {
        // Only state 0 shows msg; any other value, negative included, starts the countdown with
        // the given view and timings.
        if (state == 0) {
            ToastUtils.CenterShow(msg);
        } else {
            countDownTimer(tv,millisInFuture, countDownInterval);
        }
    }


    /**
     * Paired with MobclickAgent.onPause below; the agent measures time between the two calls, so
     * both must stay.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //统计时长
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
