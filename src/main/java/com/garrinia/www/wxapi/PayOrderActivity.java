/*
 * Shows an order-confirmation screen for a course and starts payment through Alipay or WeChat.
 * onCreate binds the views, then initpayorder reads the stored phone, order number, member id and
 * course id and posts a query; the reply fills in the course title, picture, price and learner
 * count. The confirm button runs confirmButton, which either reuses the stored phone or requires a
 * typed phone and verification code. payorder then sends the order to the Alipay or WeChat
 * endpoint, depending on which radio button is checked. The Alipay SDK call runs on a worker
 * thread and its result returns through mHandler, while a negative value in the "PayweChart" extra
 * opens the retry dialog.
 */
package com.garrinia.www.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.garrinia.www.R;
import com.garrinia.www.activity.AgreementActivity;
import com.garrinia.www.activity.SuccessPayedActivity;
import com.garrinia.www.base.BaseActivity;
import com.garrinia.www.base.BasePost;
import com.garrinia.www.base.BasePost.CallBack;
import com.garrinia.www.bean.AliPayOrderBean;
import com.garrinia.www.bean.ConfirmOrderBean;
import com.garrinia.www.bean.PayingBean;
import com.garrinia.www.entity.PayResult;
import com.garrinia.www.protocol.SendIdentifyCodeProtocol;
import com.garrinia.www.utils.Config;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.utils.ToastUtils;
import com.garrinia.www.view.PayFailedDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

/*
* 确认订单项
* */
public class PayOrderActivity extends BaseActivity implements BasePost.CallBack, View.OnClickListener {
    private static final String TAG = "PayOrder";
    @Bind(R.id.ic_back)
    ImageView icBack;//返回键
    @Bind(R.id.order_number)
    TextView orderNumber;//订单编号

    @Bind(R.id.couse_item_img)
    ImageView couseItemImg;//图片
    @Bind(R.id.item_title)
    TextView itemTitle;//标题
    @Bind(R.id.item_studied_people)
    TextView itemStudiedPeople;//人数
    @Bind(R.id.item_original_price)
    TextView itemOriginalPrice;//原价（价格）

    @Bind(R.id.et_phone)
    EditText etPhone;//手机号
    @Bind(R.id.et_forget_Verification_Code)
    EditText etForgetVerificationCode;//验证码
    @Bind(R.id.tv_forget_send_VerCode)
    TextView tvForgetSendVerCode;//发送验证码

//支付方式的选择
    @Bind(R.id.contain)
    LinearLayout contain;
    @Bind(R.id.pay_wechart)
    RadioButton payWechart;//微信选择
    @Bind(R.id.pay_zhifu)
    RadioButton payZhifu;//支付宝选择

//用户的使用协议
    @Bind(R.id.checkbox)
    CheckBox checkbox;
    @Bind(R.id.tv_read)
    TextView tvRead;
    @Bind(R.id.agreement)
    TextView agreement;//用户使用协议

    @Bind(R.id.button)
    Button button;//确认支付

    /**
     * use_id, course_id and orderNo are read from SPUtils once, in initpayorder, and are reused by
     * each later request for the rest of the activity's life.
     */
    private String use_id;
    private String course_id;
    private String orderNo;//订单号
    private BasePost basePost;//请求

    private String telCode;//验证码
    /**
     * phone starts as the stored number and is overwritten with the typed text whenever
     * confirmButton's input path or send_verCode runs. payorder sends whatever value it holds
     * last.
     */
    private String phone;
    @Bind(R.id.contain_weChart)
    LinearLayout containWeChart;
    @Bind(R.id.contain_alipay)
    LinearLayout containAlipay;

    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.relativeLayout)
    RelativeLayout   relativeLayout;

    /**
     * setContentView must come before ButterKnife.bind, and bind must come before initContent,
     * because initContent touches the bound views straight away. In any other order the
     * required-view lookups or the field reads would fail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_order);
        ButterKnife.bind(this);
        initContent();
    }
    @Override
    protected void onStart() {
        super.onStart();

    }

    private void initContent() {
         initpayorder(getIntent());
            // The "PayweChart" extra is parsed as an integer. Any value below zero opens
            // PayFailedDialog, whose retry reruns confirmButton with the current choices; zero or
            // above does nothing here. The order query has already been posted by this point.
            if (getIntent()!=null&&getIntent().getStringExtra("PayweChart")!=null) {
                String payResult=getIntent().getStringExtra("PayweChart");
                if (Integer.parseInt(payResult)<0) {
                        PayFailedDialog dialog=new PayFailedDialog(this, new PayFailedDialog.OnPayAgainListener() {
                            @Override
                            public void payAgain() {
                                confirmButton();
                            }
                        });
                   dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                   dialog.show();
                }
            }

    }

    private void initpayorder(Intent intent) {

        phone = SPUtils.getString(this, "phoneNumber");
        // A stored number must be eleven digits, starting with 1 and then 3, 5, 7 or 8. In that
        // case the phone-and-code input block is hidden and the masked number is shown, so
        // 13812345678 becomes 138****5678. Otherwise the input block stays visible and
        // confirmButton takes the typed-phone path.
        if (!"".equals(phone)&&phone.matches("[1][3578]\\d{9}")){
            contain.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);
            tvTel.setText(phone.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2"));

        }
        //设置支付方式  默认不选择
        payZhifu.setChecked(false);
        // Both payment choices start unchecked, so payorder refuses to go ahead until the user
        // taps one of the two containers.
        payWechart.setChecked(false);

        orderNo = SPUtils.getString(this, "orderNo");//订单
        use_id = SPUtils.getString( this,"member");
        course_id =SPUtils.getString(this,"course_id");//存入的课程id
        basePost = new BasePost();//请求

        initListener();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("memberId",use_id);
        params.put("resourceId",course_id);
        // This activity is the callback, so the reply arrives in onResponse, and a failure is only
        // logged in onError.
        basePost.loadData("https://edu.school.example/interface/rest/pay/OrderController/queryOrderInfo", params, this);
    }



    private void initListener() {
            icBack.setOnClickListener(this);
            button.setOnClickListener(this);
            tvForgetSendVerCode.setOnClickListener(this);
            containWeChart.setOnClickListener(this);
            containAlipay.setOnClickListener(this);
            agreement.setOnClickListener(this);
      }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.e(TAG,e.toString());
    }

    /**
     * Fills the summary only when status is "1" and data is present. Status "1" with no data
     * leaves the views untouched, and any other status shows a network-failure toast. orderNumber
     * shows the locally stored orderNo, not a value from the reply.
     */
    @Override
    public void onResponse(String response, int id) {
        Gson gson=new Gson();
        ConfirmOrderBean confirmOrderBean=gson.fromJson(response, ConfirmOrderBean.class);

        ConfirmOrderBean.DataBean data=confirmOrderBean.getData();

        if (confirmOrderBean.getStatus().equals("1")){

            if (null!=data){
                orderNumber.setText(orderNo);

                itemTitle.setText(data.getCourseTitile());

                // The same drawable serves as the placeholder while loading and as the fallback
                // when the picture fails.
                Picasso.with(this).load(data.getCoursePic()).placeholder(R.drawable.ic_course_left_right).error(R.drawable.ic_course_left_right).into(couseItemImg);
                itemOriginalPrice.setText("¥: "+data.getTotalPrice());
                itemStudiedPeople.setText(data.getStudyNum()+"人已学习");
            }

        }else {
            ToastUtils.CenterShow("网络连接失败");
        }
    }

    @Override
    public void onClick(View view) {
       switch (view.getId()){
           case R.id.ic_back:
               finish();
               break;
           case R.id.tv_forget_send_VerCode://发送验证码
                send_verCode();//发送验证码
               break;
           case R.id.agreement:
               //服务协议
               Intent intent=new Intent(this, AgreementActivity.class);
               startActivity(intent);
               break;
           case R.id.button:
               confirmButton();
               break;
           case R.id.contain_weChart:
                ToggleButton(payWechart,payZhifu);
               break;
           case R.id.contain_alipay:
                ToggleButton(payZhifu,payWechart);

               break;
       }
    }

    /**
     * The parameters shadow the fields: the first is the option whose container was tapped, and
     * the second is the other option. Tapping an unchecked option checks it and clears the other.
     * Tapping a checked option unchecks it and leaves neither selected, so payorder then shows its
     * choose-a-method toast.
     */
    private void ToggleButton(RadioButton payWechart,RadioButton payZhifu){
        if (!payWechart.isChecked()) {
            payWechart.setChecked(true);
            if (payZhifu.isChecked()) {
                payZhifu.setChecked(false);
            }
        } else {
            payWechart.setChecked(false);
        }

    }
    //支付
    private void confirmButton() {
        // When the masked stored number is showing, payment goes ahead with an empty code and the
        // stored phone. Otherwise the typed phone must pass Config.getTelRegex and the typed code
        // must be non-empty before payorder runs. A failed phone check returns with no toast from
        // this method.
        if (relativeLayout.getVisibility()==View.VISIBLE){
            Log.e("shouji","显示");
            payorder("");
        }else {
            phone=etPhone.getText().toString().trim();
            telCode=etForgetVerificationCode.getText().toString().trim();
            if (Config.getTelRegex(this,phone)) {
                if (!TextUtils.isEmpty(telCode)) {
                    payorder(telCode);
                } else {
                    ToastUtils.CenterShow("验证码不能为空");
                }
            }
        }

    }



    //支付的方式
    private void payorder(String code) {
        HashMap<String,Object> payMap=new HashMap<>();
        payMap.put("orderNo",orderNo);
        payMap.put("memberId",use_id);
        payMap.put("phoneNum",phone);
        payMap.put("phoneCode",code);
        if (payZhifu.isChecked()){
            //支付宝支付
            aLiPay(payMap);
        }else if (payWechart.isChecked()){

            weChartPay(payMap);

        }else {
            ToastUtils.CenterShow("请选择支付方式");
        }
    }

    /**
     * Set by the Alipay reply and read later on the payment thread in callAlipay, so it must be
     * assigned before that thread starts, as the reply handler does.
     */
    AliPayOrderBean aliPayOrderBean;
    //支付宝的支付
    private void aLiPay(HashMap<String, Object> payMap) {
        basePost.loadData("https://edu.school.example/interface/rest/pay/AliPayController/ordersPay", payMap, new CallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("PayOrder", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("PayOrder", response);

                Gson gson=new Gson();
                aliPayOrderBean=gson.fromJson(response, AliPayOrderBean.class);
                String status=aliPayOrderBean.getStatus();
                // Only status "1" launches the SDK payment. Any other status shows a toast and
                // starts no payment.
                if ("1".equals(status)) {
                    callAlipay();
                }else {
                    ToastUtils.show("获取支付串码失败");
                 }
            }
        });
    }

    private void callAlipay() {
        // PayTask.pay runs on a new thread rather than the main one. Its raw result string goes to
        // mHandler, so the toast, the activity start and the dialog all happen back on the main
        // thread.
        Runnable payRunnable=new Runnable() {
            @Override
            public void run() {
                PayTask payTask=new PayTask(PayOrderActivity.this);
                String result=payTask.pay(aliPayOrderBean.getData().getOrderString(), true);
                showLog("支付结果：" + result);
                Message msg=mHandler.obtainMessage();
                msg.obj= result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread=new Thread(payRunnable);
        payThread.start();
    }
    private void showLog(String msg) {
        Log.e(TAG,""+msg);
    }
    /**
     * Created during field initialisation, which runs on the main thread when Android constructs
     * the activity. The no-argument Handler therefore binds to the main looper, and handleMessage
     * runs there.
     */
    private MyHandler mHandler=new MyHandler();
    private class MyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PayResult payResult=new PayResult((String)msg.obj);
            String result=payResult.getResult();
            //根据状态码判断订单状态
            String resultStatus=payResult.getResultStatus();
            // A resultStatus of "9000" shows a success toast and opens SuccessPayedActivity.
            // "8000" only shows a toast saying the result is being confirmed. Every other status,
            // "6001" included, shows PayFailedDialog, whose retry reruns confirmButton.
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtils.CenterShow("支付成功");
                Intent intent=new Intent(PayOrderActivity.this, SuccessPayedActivity.class);
                startActivity(intent);
            }else if (TextUtils.equals(resultStatus, "8000")) {
                ToastUtils.CenterShow("支付结果确认中");
            }else if (TextUtils.equals(resultStatus, "6001")) {
                PayFailedDialog dialog=new PayFailedDialog(PayOrderActivity.this, new PayFailedDialog.OnPayAgainListener() {
                        @Override
                        public void payAgain() {
                            confirmButton();
                        }
                    });
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();

            }else {
                PayFailedDialog dialog=new PayFailedDialog(PayOrderActivity.this, new PayFailedDialog.OnPayAgainListener() {
                    @Override
                    public void payAgain() {
                       confirmButton();
                    }
                });
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
            }
        }
    }
    //微信的支付
    private void weChartPay(HashMap<String, Object> payMap) {
        basePost.loadData("https://edu.school.example/interface/rest/pay/WeiXinController/ordersPay", payMap, new CallBack() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG,e.toString());
            }
            @Override
            public void onResponse(String response, int id) {
                Log.e("Wechart",response);
                Gson gson=new Gson();
                PayingBean payingBean=gson.fromJson(response, PayingBean.class);
                String status=payingBean.getStatus();
                String getMessage=payingBean.getMessage();
                // Status "1" with no data does nothing and shows no message. Any other status
                // shows the server's message.
                if ("1".equals(status)) {
                    PayingBean.DataBean data=payingBean.getData();
                    if (data!=null) {
                        // orderNo is saved under "PayingOrder" before the request goes out,
                        // because sendReq only hands the request to the WeChat app and returns no
                        // payment result here.
                        SPUtils.putString(PayOrderActivity.this,"PayingOrder",orderNo);
                        IWXAPI api= WXAPIFactory.createWXAPI(PayOrderActivity.this, "YOUR_WECHAT_APP_ID");

                        // Each PayReq field, the sign included, is copied unchanged from the
                        // server reply, so the server must supply all of them.
                        PayReq req=new PayReq();

                        req.appId=data.getAppid();
                        req.partnerId=data.getPartnerid();
                        req.prepayId=data.getPrepayid();
                        req.nonceStr=data.getNoncestr();
                        req.timeStamp=data.getTimestamp();
                        req.packageValue=data.getPackageX();
                        req.sign=data.getSign();

                        api.sendReq(req);

                        Log.e("wechart",payingBean.toString());
                    }
                }else {
                    ToastUtils.CenterShow(getMessage);
                }

            }

        });

    }

    /**
     * The code request is posted only when the typed phone passes Config.getTelRegex. The protocol
     * receives the send-code view together with the values 60000 and 1000.
     */
    private void send_verCode() {
        phone=etPhone.getText().toString().trim();
        Map<String, String> map= new LinkedHashMap<>();
        map.put("phoneNum", phone);
        //验证手机号输入
        if (Config.getTelRegex(this,phone)) {
             new SendIdentifyCodeProtocol(this, tvForgetSendVerCode, 60000L, 1000L).loadData("https://edu.school.example/interface/rest/pay/OrderController/sendPhoneCode", map);
        }
    }
}
