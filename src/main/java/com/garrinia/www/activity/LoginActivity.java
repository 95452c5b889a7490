/*
 * Login screen offering phone-and-password login and third-party login for QQ, WeChat and Weibo
 * through UMShareAPI, plus routes to registration, password reset and the main screen. Every click
 * lands in onClick, which starts another activity, toggles password visibility, or shows the
 * progress dialog and begins a request. Phone login posts the fields through
 * TelephoneLoodingProtocol; third-party login asks UMShareAPI for the platform profile, and
 * umAuthListener turns it into parameters posted through ThirdLoginProtocol. progressDialog is the
 * shared state: request paths create it, and getMemberId, ToastMessage, ShowError, ShowThird and
 * the listener's error callbacks dismiss it.
 */
package com.garrinia.www.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrinia.www.MyApplication;
import com.garrinia.www.R;
import com.garrinia.www.base.BaseActivity;
import com.garrinia.www.protocol.TelephoneLoodingProtocol;
import com.garrinia.www.protocol.ThirdLoginProtocol;
import com.garrinia.www.utils.Config;
import com.garrinia.www.utils.DialogHelp;
import com.garrinia.www.utils.SPUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 账号页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.et_phone)
    EditText et_Phone;
    @Bind(R.id.et_vertification)
    EditText et_password;
    @Bind(R.id.tv_forget)
    TextView tv_Forget;
    @Bind(R.id.bu_looding)
    Button bu_Looding;
    @Bind(R.id.bu_login)
    Button bu_Login;
    @Bind(R.id.weiBo)
    ImageButton weiBo;
    @Bind(R.id.wechat)
    ImageButton wechat;
    @Bind(R.id.QQ)
    ImageButton qq;
    @Bind(R.id.iv_back)
    ImageView iv_Back;
    @Bind(R.id.iv_lock)
    ImageView iv_Lock;

    /**
     * Replaced by a new Dialog on every ShowprogressDialog call and null until the first one,
     * which is why CancelProgressDialog checks for null.
     */
    private Dialog progressDialog;
    private UMShareAPI mShareAPI;
    private String openid;
    /**
     * The "Return" extra from the launching intent; when it equals "back", a successful login just
     * finishes instead of opening MainActivity.
     */
    private String back;
    /**
     * tel and password are set from saved preferences in onRestart and overwritten from the input
     * fields on each phone login attempt.
     */
    private String tel;
    private String password;
    /**
     * Tracks the lock icon state; false matches the masked transformation set in onCreate.
     */
    private boolean pwdIsVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The password starts masked, consistent with pwdIsVisible being false.
        et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        back = getIntent().getStringExtra("Return");
        initView();
        initlistener();
    }

    public void initlistener() {
        qq.setOnClickListener(this);
        wechat.setOnClickListener(this);
        weiBo.setOnClickListener(this);
        bu_Login.setOnClickListener(this);
        bu_Looding.setOnClickListener(this);
        tv_Forget.setOnClickListener(this);
        iv_Back.setOnClickListener(this);
        iv_Lock.setOnClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reads the "login_tel" and "login_password" preference values on restart; phoneLoading
        // replaces them from the input fields before any request is sent.
        tel = SPUtils.getString(this, "login_tel");
        password = SPUtils.getString(this, "login_password");
    }

    @Override
    public void onClick(View view) {
        // A fresh UMShareAPI reference is obtained on every click, so the third-party branches and
        // umAuthListener always use one bound to this activity.
        mShareAPI = UMShareAPI.get(this);
        switch (view.getId()) {
            case R.id.iv_back:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_lock:
                if (pwdIsVisible){
                    pwdIsVisible = false;
                    iv_Lock.setImageResource(R.drawable.login_password_unlook);
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else {
                    pwdIsVisible = true;
                    iv_Lock.setImageResource(R.drawable.login_password_look);
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation changes;
                // for example, 6 characters gives selection 6.
                et_password.setSelection(et_password.getText().toString().length());
                break;
            case R.id.tv_forget:
                Intent intentForget = new Intent(this, ForgetPasswordActivity.class);
                startActivity(intentForget);
                break;
            case R.id.bu_looding:
                phoneLoading();
                break;
            case R.id.bu_login:
                Intent intent1 = new Intent(this, RegisterActivity.class);
                startActivity(intent1);
                break;
            case R.id.weiBo:
                ShowprogressDialog();
                // With no network, the dialog is cancelled and a message shown, but
                // getPlatformInfo below still runs in either case because nothing leaves the
                // branch early.
                if (!Config.isNetworkAvailable(this)){
                    progressDialog.cancel();
                    DialogHelp.getMessageDialog(this,"请检测是否网络");
                }
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener);
                break;
            case R.id.wechat:
                ShowprogressDialog();
                if (!Config.isNetworkAvailable(this)){
                    progressDialog.cancel();
                    DialogHelp.getMessageDialog(this,"请检测是否网络");
                }
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
                break;
            case R.id.QQ:
                ShowprogressDialog();
                if (!Config.isNetworkAvailable(this)){
                    progressDialog.cancel();
                    DialogHelp.getMessageDialog(this,"请检测是否网络");
                }
                mShareAPI.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener);
                break;
        }
    }


    /******************************************************手机号登入*****************************************************/
    //点击登入
    private void phoneLoading() {
        tel = et_Phone.getText().toString().trim();
        password = et_password.getText().toString().trim();
        // A request goes out only when both Config checks pass for the trimmed values; otherwise
        // this method does nothing further.
        if (Config.getTelRegex(this,tel) && Config.getPasswordRegex(this,password)) {
            ShowprogressDialog();
            if (!Config.isNetworkAvailable(this)){
                progressDialog.cancel();
                DialogHelp.getMessageDialog(this,"请检测是否网络");
            }
            TelephoneLoodingProtocol telephoneLoodingProtocol = new TelephoneLoodingProtocol(this);
            // LinkedHashMap keeps the parameters in insertion order: mobilePhone, password,
            // deviceType.
            Map<String, String> map = new LinkedHashMap<>();
            map.put("mobilePhone", tel);
            map.put("password", password);
            map.put("deviceType", "1");
            telephoneLoodingProtocol.loadData("https://app.example/interface/rest/app/land/login", map);
        }
    }
/*************************************************************进度条*******************************/
    private void ShowprogressDialog() {
        // Each call builds a new dialog and drops the reference to any earlier one, so only the
        // newest can be cancelled through this field.
        progressDialog = new Dialog(this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.load_progress_dialog);
        // Cancelable lets the back key dismiss the dialog while a request is pending.
        progressDialog.setCancelable(true);
        // The transparent window background leaves only the load_progress_dialog layout visible.
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling; CancelProgressDialog tolerates the case where no
        // dialog was ever created.
        CancelProgressDialog();
    }

/*******************************************************************登入配置*************************************************************/
    //第三方登入
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // temp starts as null, so the concatenation begins with the text "null"; keys gender
            // and uid log as "nullgender\nuid\n".
            String temp = null;
            for (String key : map.keySet()) {
                // only the keys are logged, the values may hold tokens
                temp = temp + key + "\n";
            }
            Log.d("kkk", temp);
            ThirdLoginProtocol thirdLoginProtocol = new ThirdLoginProtocol(LoginActivity.this);

            // The platform is chosen from the profile keys: a "vip" key means QQ, a
            // "friends_count" key means Weibo, and anything else is treated as WeChat.
            if (map.containsKey("vip")) {

                //QQ登入
                String qq_gender = map.get("gender");
                String qq_headImg = map.get("profile_image_url");
                String qq_nickname = map.get("screen_name");
                String qq_province = map.get("province");
                String qq_city = map.get("city");
                String qq_openid = map.get("openid");
                Map<String, String> paramsMap = new LinkedHashMap<>();
                paramsMap.put("gender", qq_gender);
                paramsMap.put("headImg", qq_headImg);
                paramsMap.put("nickname", qq_nickname);
                paramsMap.put("province", qq_province);
                paramsMap.put("city", qq_city);
                paramsMap.put("openid", qq_openid);
                paramsMap.put("deviceType", "1");
                // Records that QQ was used, before the login request is sent.
                SPUtils.putString(MyApplication.getContext(), "qq", "1");
                thirdLoginProtocol.loadData("https://app.example/interface/rest/app/land/loginQQ", paramsMap);
            } else if (map.containsKey("friends_count")) {
                //微博登入
                String wb_gender = map.get("gender");
                String wb_headImg = map.get("profile_image_url");
                String wb_nickname = map.get("screen_name");
                String location = map.get("location");
                String wb_province = null;
                String wb_city = null;

                // Province and city are set only when the location splits into exactly two
                // whitespace-separated parts: "A B" gives A and B, while "A" or "A B C" leaves
                // both null, and they are sent as null values.
                String[] split = location.split("\\s+");
                if (split != null && split.length == 2) {
                    wb_province = split[0];
                    wb_city = split[1];
                }

                // Weibo's "uid" is sent under the same "openid" parameter that the QQ and WeChat
                // branches use.
                String wb_openid = map.get("uid");
                Map<String, String> paramsMap = new LinkedHashMap<>();
                paramsMap.put("gender", wb_gender);
                paramsMap.put("headImg", wb_headImg);
                paramsMap.put("nickname", wb_nickname);
                paramsMap.put("province", wb_province);
                paramsMap.put("city", wb_city);
                paramsMap.put("openid", wb_openid);
                paramsMap.put("deviceType", "1");
                SPUtils.putString(MyApplication.getContext(), "weibo", "1");
                thirdLoginProtocol.loadData("https://app.example/interface/rest/app/land/loginWB", paramsMap);
            } else {
                //微信登入
                String weChart_gender = map.get("gender");
                String weChart_headImg = map.get("profile_image_url");
                String weChart_nickname = map.get("screen_name");
                String weChart_province = map.get("province");
                String weChart_city = map.get("city");
                String weChart_openid = map.get("openid");
                Map<String, String> paramsMap = new LinkedHashMap<>();
                paramsMap.put("gender", weChart_gender);
                paramsMap.put("headImg", weChart_headImg);
                paramsMap.put("nickname", weChart_nickname);
                paramsMap.put("province", weChart_province);
                paramsMap.put("city", weChart_city);
                paramsMap.put("openid", weChart_openid);
                paramsMap.put("deviceType", "1");
                SPUtils.putString(MyApplication.getContext(), "wechart", "1");
                thirdLoginProtocol.loadData("https://app.example/interface/rest/app/land/loginWX", paramsMap);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // progressDialog is non-null here, because every onClick branch that calls
            // getPlatformInfo first runs ShowprogressDialog.
            progressDialog.cancel();
            Toast.makeText(getApplicationContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            progressDialog.cancel();
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes each activity result to UMShareAPI so that platform authorization screens can
        // report back to umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getMemberId(int memberId) {
        CancelProgressDialog();
        if ("back".equals(back)){
            finish();
            return;
        }
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Despite the name, the message appears in a DialogHelp dialog after the progress dialog is
     * dismissed.
     */
    public void ToastMessage(String message) {
        CancelProgressDialog();
        DialogHelp.getMessageDialog(this, message);
    }

    /**
     * The null check covers calls made before any request has created a dialog, such as
     * onBackPressed.
     */
    private void CancelProgressDialog(){
        if (progressDialog != null){
            progressDialog.cancel();
        }
    }

    /**
     * A fixed network-failure message, shown after the progress dialog is dismissed.
     */
    public void ShowError(){
        CancelProgressDialog();
        DialogHelp.getMessageDialog(this,"网络不给力,稍后再试试吧");
    }

    /**
     * A fixed login-failed message, shown after the progress dialog is dismissed.
     */
    public void ShowThird(){
        CancelProgressDialog();
        DialogHelp.getMessageDialog(this,"登入失败");
    }
}
