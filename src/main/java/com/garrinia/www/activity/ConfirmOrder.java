/*
 * Shows the order summary for a course and submits the order. contentView reads a serialized
 * ConfirmOrderBean from the intent extras and fills in the title, cover image, coupon line, total,
 * original price and learner count. Pressing the button sends the member id and course id stored
 * in SPUtils, plus couponId, to the order endpoint through BasePost. A response with status "1"
 * saves the returned order number under "orderNo" and opens PayOrderActivity. The coupon row opens
 * CouponActivity, and back closes the screen.
 */
package com.garrinia.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.garrinia.www.R;
import com.garrinia.www.base.BaseActivity;
import com.garrinia.www.base.BasePost;
import com.garrinia.www.bean.ConfirmOrderBean;
import com.garrinia.www.bean.GenerateOrderBean;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.utils.ToastUtils;
import com.garrinia.www.wxapi.PayOrderActivity;

import java.util.HashMap;

import okhttp3.Call;

public class ConfirmOrder extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ConfirmOrder";
    @Bind(R.id.ic_back)
    ImageView icBack;
    @Bind(R.id.couse_item_img)
    ImageView couseItemImg;
    @Bind(R.id.item_title)
    TextView itemTitle;
    @Bind(R.id.item_studied_people)
    TextView itemStudiedPeople;
    @Bind(R.id.item_original_price)
    TextView itemOriginalPrice;
    @Bind(R.id.Coupon)
    TextView Coupon;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_value_price)
    TextView tvValuePrice;
    @Bind(R.id.button)
    Button button;
    @Bind(R.id.title)
    TextView title;
    private String use_id;
    private String course_id;

    private BasePost basePost;

    private String couponId = "";// 优惠券的id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_order);
        ButterKnife.bind(this);
        contentView();
    }

    private void contentView() {
        // Listeners are attached before the extras are read, so back and the other buttons still
        // work when no bundle was passed.
        initListener();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Callers that pass extras must put a ConfirmOrderBean under this key, because its
            // data is read straight away.
            ConfirmOrderBean confirmOrderBean = (ConfirmOrderBean) bundle.getSerializable("ConfirmOrderBean");
            ConfirmOrderBean.DataBean data = confirmOrderBean.getData();
            itemTitle.setText(data.getCourseTitile());
            Picasso.with(this)
                    .load(data.getCoursePic())
                    .placeholder(R.drawable.ic_course_left_right)
                    .error(R.drawable.ic_course_left_right)
                    .into(couseItemImg);
            // The deduction text appears only when the coupon amount is neither "0" nor empty. For
            // example, a coupon of 5 reads as a deduction of 5 yuan, while 0 shows the "none"
            // label.
            if (!data.getCoupon().toString().equals("0") && !data.getCoupon().toString().equals("")) {

                tvPrice.setText("可抵扣" + data.getCoupon() + "元");
            } else {
                tvPrice.setText("无");
            }

            tvValuePrice.setText("¥: " + data.getTotalPrice());
            itemOriginalPrice.setText("¥: " + data.getCourseRealPrice());
            itemStudiedPeople.setText(data.getStudyNum() + "人已学习");
        }
    }


    private void initListener() {
        icBack.setOnClickListener(this);
        button.setOnClickListener(this);
        Coupon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.button:
                generateOrder();
                break;
            case R.id.Coupon:
                startActivity(new Intent(this, CouponActivity.class));
                break;
        }

    }

    private void generateOrder() {
        basePost = new BasePost();
        // Both ids are read from SPUtils at click time under "member" and "course_id", so they
        // reflect whatever was last stored there.
        String use_id = SPUtils.getString(this, "member");
        String course_id = SPUtils.getString(this, "course_id");
        Log.i(TAG, "=====");
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", use_id);
        map.put("resourceId", course_id);
        map.put("couponId", couponId);
        // Network failures reach onError and are only logged, so the user sees no message. A body
        // that does arrive goes to onResponse for parsing.
        basePost.loadData("https://edu.example/interface/rest/pay/OrderController/generateOrders", map, new BasePost.CallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i(TAG, e.toString());
            }

            @Override
            public void onResponse(String str, int id) {
                Log.i(TAG, "+====" + str);
                Gson gson = new Gson();
                GenerateOrderBean generateOrderBean = gson.fromJson(str, GenerateOrderBean.class);
                String status = generateOrderBean.getStatus();
                // The constant is compared first, so a null status falls through to the failure
                // toast instead of throwing.
                if ("1".equals(status)) {
                    String orderNo = generateOrderBean.getData().getOrderNo();
                    // The order number travels to the next screen through preferences under
                    // "orderNo", not as an intent extra.
                    SPUtils.putString(ConfirmOrder.this, "orderNo", orderNo);
                    Intent intent = new Intent(ConfirmOrder.this, PayOrderActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.show("订单生成失败");
                }
            }
        });
    }
}
