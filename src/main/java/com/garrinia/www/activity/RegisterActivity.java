/*
 * Registers a user by phone number. The user asks for an SMS code, types the code and a password,
 * then taps the send button. Every tappable view shares the single onClick switch. Sending the
 * code goes through BaseActivity.getVerCode. Submitting checks the phone and password patterns,
 * requires a non-empty code and a ticked agreement box, and then posts the form through
 * SendRegistInformationProtocol. When BaseActivity calls getMemberId, the screen opens the login
 * page and finishes. isCheck and pwdIsVisible are the only state kept between clicks.
 */
package com.garrinia.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrinia.www.R;
import com.garrinia.www.base.BaseActivity;
import com.garrinia.www.protocol.SendRegistInformationProtocol;
import com.garrinia.www.utils.Config;
import com.garrinia.www.utils.ToastUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 用户注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.bu_back)
    ImageView ibuBack;
    @Bind(R.id.et_register_tel)
    EditText et_RegisterTel;
    @Bind(R.id.et_register_Verification_Code)
    EditText et_RegisterVerificationCode;
    @Bind(R.id.tv_register_send_VerCode)
    TextView tv_RegisterSendVerCode;
    @Bind(R.id.et_setting_password)
    EditText et_SettingPassword;
    @Bind(R.id.checkBox)
    CheckBox checkBox;//是否同意协议
    @Bind(R.id.agreement)
    TextView tv_agreement;//服务条款协议协议
    @Bind(R.id.iv_lock)
    ImageView ivLock;//设置密码的秘文按钮

    private static final String TAG = "Register";
    /**
     * tel, smsCode and setPassword are read again from the inputs on each send or submit, so they
     * hold only the last values taken.
     */
    private String tel;
    private String smsCode;
    private String setPassword;
    /**
     * isCheck mirrors the agreement box. It starts true, and onCreate ticks the box to match.
     */
    private boolean isCheck = true;
    private boolean pwdIsVisible = false;//密码的可见性，默认不显示密码

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        checkBox.setChecked(isCheck);
        et_SettingPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//默认不显示密码
        initListener();
    }

    private void initListener() {
        ibuBack.setOnClickListener(this);
        tv_RegisterSendVerCode.setOnClickListener(this);//发送验证码
        // bu_Sendout is declared further down but is bound by ButterKnife.bind in onCreate, so it
        // is set before this line runs.
        bu_Sendout.setOnClickListener(this);//注册并返回登录页
        checkBox.setOnClickListener(this);//注册协议
        ivLock.setOnClickListener(this);//设置密码的秘文显示
        tv_agreement.setOnClickListener(this);//阅读协议
    }

    /**
     * On this callback the login page is started and this activity finishes, so it leaves the back
     * stack.
     */
    @Override
    public void getMemberId(int memberId) {//注册成功后返回登录页
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    public void ToastMessage(String message) {
        Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Bind(R.id.bu_sendout)
    Button bu_Sendout;

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bu_back://返回
                finish();
                break;
            case R.id.iv_lock://设置密码的秘文显示
                // Each tap flips pwdIsVisible and swaps both the lock icon and the password
                // transformation. The cursor is then moved to the end, because changing the
                // transformation resets it.
                if (pwdIsVisible) {
                    //设置不可见
                    pwdIsVisible = false;
                    ivLock.setImageResource(R.drawable.login_password_unlook);
                    et_SettingPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    //设置可见
                    pwdIsVisible = true;
                    ivLock.setImageResource(R.drawable.login_password_look);
                    et_SettingPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                //移动光标到最后输入的位置
                et_SettingPassword.setSelection(et_SettingPassword.getText().toString().length());
                break;
            case R.id.tv_register_send_VerCode://发送验证码
                sendSmsCode();
                break;
            case R.id.checkBox://同意协议
                // The CheckBox has already toggled itself before onClick runs. Starting from
                // isCheck true, a tap unticks the box, setChecked(false) leaves it unticked, and
                // isCheck becomes false, so both stay in step.
                checkBox.setChecked(!isCheck);
                isCheck = !isCheck;
                break;
            case R.id.agreement://查看协议
                Intent intent = new Intent(RegisterActivity.this, AgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.bu_sendout://注册并返回登录页
                upLoadInformation();
                break;
        }
    }

    //拿到用户输入的手机号，并发送网络请求获取验证码
    private void sendSmsCode() {
        //获取发送验证码用到的参数
        tel = et_RegisterTel.getText().toString().trim();
        // LinkedHashMap keeps the parameters in insertion order.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("mobilePhone", tel);
        params.put("sendType", "1");
        params.put("Type", "1");
        params.put("deviceType", "1");
        // Passes the phone number, the send-code view, 60,000 ms (1000 * 60) and 1,000 ms to
        // BaseActivity.getVerCode. The phone number is not validated here.
        getVerCode(tel, tv_RegisterSendVerCode, 1000 * 60, 1000, params);
    }

//===============================================================================
    //提交用户的信息，并进行判断

    private void upLoadInformation() {
        //手机号匹配不为空字符串
        tel = et_RegisterTel.getText().toString().trim();
        smsCode = et_RegisterVerificationCode.getText().toString().trim();
        setPassword = et_SettingPassword.getText().toString().trim();

        // The checks short-circuit left to right: phone pattern, then a non-empty code, then
        // password pattern. If any of them fails, this method does nothing more.
        if (Config.getTelRegex(this, tel) &&
                //验证码匹配不为空字符串
                !TextUtils.isEmpty(smsCode) &&
                Config.getPasswordRegex(this, setPassword)) {
            // The box's own checked state is read here, not isCheck.
            if (checkBox.isChecked()) {
                SendRegistInformationProtocol sendRegistInformationProtocol = new SendRegistInformationProtocol(this);
                Map<String, String> params = new LinkedHashMap<>();
                params.put("mobilePhone", tel);//登录手机号
                params.put("password", setPassword);//登录密码
                params.put("code", smsCode);//短信验证码
                params.put("deviceType", "1");//设备类型
                // A new protocol object is built on every valid submit, so repeated taps send
                // repeated requests.
                sendRegistInformationProtocol.loadData("https://service.example/interface/rest/app/member/register", params);
            } else {
                // This runs only when every field is valid but the agreement box is unticked.
                ToastUtils.CenterShow("选中协议在发起网络请求");
            }
        }
    }
}
