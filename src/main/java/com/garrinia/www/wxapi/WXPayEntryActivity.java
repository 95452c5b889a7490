/*
 * Receives the WeChat payment result through the SDK's event handler and shows the outcome. A
 * success code records "1" in preferences, reveals the result panel and posts the stored order
 * number to an order-status query. The JSON reply fills in the price and message and starts a
 * one-second countdown that opens the course page. The other result codes forward to
 * PayOrderActivity with a code extra and finish. The destroyed flag and the shared Timer, both
 * stopped through onDestroy, keep the countdown from acting after the screen ends.
 */
package com.garrinia.www.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.garrinia.www.R;
import com.garrinia.www.activity.WebPlayVideoActivity;
import com.garrinia.www.base.BasePost;
import com.garrinia.www.bean.QueryOrderBean;
import com.garrinia.www.utils.SPUtils;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler, BasePost.CallBack, View.OnClickListener {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    @Bind(R.id.ic_back)
    ImageView icBack;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.shape)
    ImageView shape;
    @Bind(R.id.bu_looding)
    Button buLooding;
    @Bind(R.id.contain)
    LinearLayout contain;
    @Bind(R.id.tv_tag)
    TextView tvTag;
    @Bind(R.id.pay_success_seconds)
    TextView paySuccessSeconds;


    /**
     * Created in onCreate before handleIntent is called; onNewIntent relies on it already being
     * set.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.buy_success);
        ButterKnife.bind(this);
        icBack.setOnClickListener(this);
        buLooding.setOnClickListener(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        // handleIntent parses the launching intent and calls back onReq or onResp on this
        // activity, so the views must be bound first because onResp writes to contain.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the newest delivery when
        // this instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: pay response
        if (resp.getType() == 5) {
            Log.e("wxp", resp.errCode + "");
            // errCode 0 stays on this screen; -1 and -2 store that code under "PayweChart" and
            // pass it on. Any other code passes "-3" without storing it. For example, errCode -2
            // stores "-2", starts PayOrderActivity with extra "-2", then finishes.
            switch (resp.errCode) {
                case 0://支付成功
                    SPUtils.putString(WXPayEntryActivity.this, "PayweChart", "1");
                    contain.setVisibility(View.VISIBLE);
                    paysuccess();
                    break;
                case -1:  //支付失败
                    SPUtils.putString(WXPayEntryActivity.this, "PayweChart", "-1");
                    Intent intent = new Intent(WXPayEntryActivity.this, PayOrderActivity.class);
                    intent.putExtra("PayweChart", "-1");
                    startActivity(intent);
                    finish();
                    break;
                case -2://支付取消
                    SPUtils.putString(WXPayEntryActivity.this, "PayweChart", "-2");
                    Intent intent2 = new Intent(WXPayEntryActivity.this, PayOrderActivity.class);
                    intent2.putExtra("PayweChart", "-2");
                    startActivity(intent2);
                    finish();
                    break;
                default:
                    Intent intent1 = new Intent(WXPayEntryActivity.this, PayOrderActivity.class);
                    intent1.putExtra("PayweChart", "-3");
                    startActivity(intent1);
                    finish();
                    break;
            }
        }
    }

    /**
     * 支付成功时查询订单
     */


    private void paysuccess() {

        // The order number is read from the "PayingOrder" preference, and passing this activity as
        // the callback routes the reply to onResponse or onError.
        BasePost basePost = new BasePost();
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderNo", SPUtils.getString(WXPayEntryActivity.this, "PayingOrder"));
        basePost.loadData("https://learn.example/interface/rest/pay/OrderController/queryOrderStatus", params, WXPayEntryActivity.this);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // On failure the countdown never starts, so the screen waits for a tap on the back or
        // course button.
        Log.e("wxp", e.toString());

    }

    @Override
    public void onResponse(final String response, int id) {
        Log.e("wxp", "str");
        Gson gson = new Gson();
        // The reply fills in the screen only when status is "1" and data is present; any other
        // reply leaves the panel without price or message.
        QueryOrderBean queryOrderBean = gson.fromJson(response, QueryOrderBean.class);
        String status = queryOrderBean.getStatus();
        if ("1".equals(status)) {
            QueryOrderBean.DataBean data = queryOrderBean.getData();
            if (data != null) {
                final String msg = data.getMsg();
                final double price = data.getPrice();
                // The view updates and the timer scheduling run on the UI thread, where the
                // countdown runnables also read destroyed.
                WXPayEntryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed) {
                            return; // 页面已结束，不再倒计时
                        }
                        money.setText(String.valueOf(price));
                        tvTag.setText(msg);
                        
                        // The first tick fires after one second, then every second. The single
                        // task instance can be scheduled only once, so Timer rejects a second
                        // schedule call.
                        timer.schedule(task, 1000, 1000);
                    }
                });
            }
        }
    }

    /**
     * Each tick decrements before displaying, so starting from 3 the label shows 2s, 1s, 0s, and
     * navigation happens on the third tick.
     */
    private int seconds = 3;
    private boolean destroyed;

    /**
     * Timer runs the task on its own background thread; the task posts its work back to the UI
     * thread.
     */
    private Timer timer = new Timer();
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            WXPayEntryActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (destroyed || isFinishing()) {
                        return; // 页面已离开，倒计时不再打开课程
                    }
                    seconds--;
                    paySuccessSeconds.setText(seconds + "s");
                    // Cancelling stops further ticks. The course URL is built from the stored
                    // member and course_id, and "orderNo" is cleared before finishing.
                    if (seconds <= 0) {
                        timer.cancel();
                        String member = SPUtils.getString(WXPayEntryActivity.this, "member");
                        String course = SPUtils.getString(WXPayEntryActivity.this, "course_id");
                        Intent intent3 = new Intent(WXPayEntryActivity.this, WebPlayVideoActivity.class);
                        intent3.putExtra("course", "http://learn.example/h5/serlvet/CourseController?method=toDetail&memberId=" + member + "&courseId=" + course);
                        startActivity(intent3);
                        SPUtils.putString(WXPayEntryActivity.this, "orderNo", "");
                        finish();
                    }
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        // 页面结束时停止倒计时线程
        destroyed = true;
        // cancel stops the timer thread, while the destroyed flag set above stops any tick
        // runnable already posted to the UI thread.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.bu_looding:
                // Same navigation as the end of the countdown, letting the user skip the wait; the
                // timer is then cancelled in onDestroy after finish.
                String member = SPUtils.getString(WXPayEntryActivity.this, "member");
                String course = SPUtils.getString(WXPayEntryActivity.this, "course_id");
                Intent intent3 = new Intent(WXPayEntryActivity.this, WebPlayVideoActivity.class);
                intent3.putExtra("course", "http://learn.example/h5/serlvet/CourseController?method=toDetail&memberId=" + member + "&courseId=" + course);
                startActivity(intent3);
                SPUtils.putString(WXPayEntryActivity.this, "orderNo", "");
                finish();
                break;
        }
    }
}
