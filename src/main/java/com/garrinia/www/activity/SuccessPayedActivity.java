/*
 * Shows the result of a payment and then opens the paid course. On create it posts the stored
 * order number to an order-status endpoint. When the reply has status "1" and data, it fills in
 * the price and message and starts a one-second timer. Each tick counts down from 3; at zero it
 * opens WebPlayVideoActivity with a URL built from the stored member and course ids, overwrites
 * the stored orderNo and finishes. The open-course button does the same at once. The destroyed
 * flag, set in onDestroy, keeps late ticks and late replies away from the page.
 */
package com.garrinia.www.activity;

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
import com.garrinia.www.base.BaseActivity;
import com.garrinia.www.base.BasePost;
import com.garrinia.www.bean.QueryOrderBean;
import com.garrinia.www.utils.SPUtils;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * 支付成功页面
 */
public class SuccessPayedActivity extends BaseActivity implements BasePost.CallBack, View.OnClickListener {
    @Bind(R.id.ic_back)
    ImageView icBack;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.shape)
    ImageView shape;
    @Bind(R.id.tv_tag)
    TextView tvTag;
    @Bind(R.id.bu_looding)
    Button buLooding;
    @Bind(R.id.contain)
    LinearLayout contain;
    @Bind(R.id.pay_success_seconds)
    TextView paySuccessSeconds;
    /**
     * This is where the countdown starts. The first tick comes one second after scheduling, so the
     * page shows 2s, 1s, 0s and opens the course about three seconds after the reply.
     */
    private int seconds = 3;
    /**
     * Set only in onDestroy. Both UI callbacks check it, because timer ticks and the network reply
     * can still post work after the page is gone.
     */
    private boolean destroyed;
    private Timer timer = new Timer();
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // The task runs on the Timer's own thread, so it moves to the UI thread before it
            // touches views or starts activities.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (destroyed || isFinishing()) {
                        return; // 页面已离开，倒计时不再打开课程
                    }
                    seconds--;
                    paySuccessSeconds.setText(seconds + "s");
                    if (seconds <= 0) {
                        // Cancelling first stops any further ticks, so the course is opened only
                        // once.
                        timer.cancel();
                        String member = SPUtils.getString(SuccessPayedActivity.this, "member");
                        String course = SPUtils.getString(SuccessPayedActivity.this, "course_id");
                        Intent intent = new Intent(SuccessPayedActivity.this, WebPlayVideoActivity.class);
                        intent.putExtra("course", "http://learning.example/h5/serlvet/CourseController?" +
                                "method=toDetail&memberId=" + member + "&courseId=" + course);
                        startActivity(intent);
                        // Overwrites the stored order number so that a later query from this page
                        // does not reuse this order.
                        SPUtils.putString(SuccessPayedActivity.this, "orderNo", "");
                        finish();
                    }
                }
            });


        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_success);
        ButterKnife.bind(this);

        contain.setVisibility(View.VISIBLE);

        icBack.setOnClickListener(this);
        buLooding.setOnClickListener(this);

        initview();
    }


    private void initview() {
        paysuccess();
    }


    /**
     * Sends the stored order number as the only parameter. The reply comes back to onResponse or
     * onError, since this activity is the callback.
     */
    private void paysuccess() {
        BasePost basePost = new BasePost();
        final HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("orderNo", SPUtils.getString(this, "orderNo"));
        Log.i("orderNo", SPUtils.getString(this, "PayingOrder"));
        basePost.loadData("http://learning.example/interface/rest/pay/OrderController/queryOrderStatus", map, this);
    }

    /**
     * Failures are ignored. No price is set by this code and the countdown never starts, but the
     * open-course button still works.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }

    /**
     * Parses the reply with Gson. Only status "1" with non-null data sets the price and msg and
     * starts the countdown; any other reply leaves the page waiting on the button.
     */
    @Override
    public void onResponse(String response, int id) {
        Log.i("orderNo", "str");

        Gson gson = new Gson();
        QueryOrderBean queryOrderBean = gson.fromJson(response, QueryOrderBean.class);
        String status = queryOrderBean.getStatus();
        if ("1".equals(status)) {
            QueryOrderBean.DataBean data = queryOrderBean.getData();
            if (data != null) {
                final String msg = data.getMsg();
                final double price = data.getPrice();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed) {
                            return; // 页面已结束（离开或旋转），计时器已取消
                        }
                        money.setText(String.valueOf(price));
                        tvTag.setText(msg);
                        // task is a single TimerTask instance, and java.util.Timer accepts a given
                        // task only once. It runs after a one-second delay and then every second.
                        timer.schedule(task, 1000, 1000);
                    }
                });
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_back:
                finish();
                break;
            // Same navigation as the end of the countdown, without waiting. finish leads to
            // onDestroy, which cancels the timer.
            case R.id.bu_looding:
                String member = SPUtils.getString(SuccessPayedActivity.this, "member");
                String course = SPUtils.getString(SuccessPayedActivity.this, "course_id");
                Intent intent = new Intent(SuccessPayedActivity.this, WebPlayVideoActivity.class);
                intent.putExtra("course", "http://learning.example/h5/serlvet/CourseController?" +
                        "method=toDetail&memberId=" + member + "&courseId=" + course);
                startActivity(intent);
                SPUtils.putString(SuccessPayedActivity.this, "orderNo", "");
                finish();

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is set before the cancel, so a tick already queued on the UI thread sees it and
        // returns.
        destroyed = true;
        timer.cancel();//离开页面时停止倒计时
        super.onDestroy();
    }
}
