/*
 * Resets a forgotten password by phone. The send-code control passes the trimmed phone and fixed
 * type values to getVerCode. The submit button reads all four fields and runs the phone and new
 * password through Config.getTelRegex and Config.getPasswordRegex, also requiring a non-empty
 * code. If the two passwords then match, it hands the phone, code and new password to
 * ForgetPasswordProtocol.
 */
package com.garrinia.www.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrinia.www.R;
import com.garrinia.www.base.BaseActivity;
import com.garrinia.www.protocol.ForgetPasswordProtocol;
import com.garrinia.www.utils.Config;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener{
	private static final String TAG = "Forget";
	private String tel;
	private String confirmPassword;
	private String setPassword;
	private String smsCode;
	@Bind(R.id.bu_back)ImageView bu_back;
	@Bind(R.id.et_forget_tel)EditText et_forgetTel;
	@Bind(R.id.et_forget_Verification_Code)EditText et_forgetVerificationCode;
	@Bind(R.id.tv_forget_send_VerCode)TextView tv_forgetSendVerCode;
	@Bind(R.id.et_setting_password)EditText et_settingPassword;
	@Bind(R.id.et_confirm_password)EditText et_confirmPassword;
	@Bind(R.id.bu_fotget) Button bu_fotget;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_password);
		ButterKnife.bind(this);
		// Masks both password fields so typed characters are hidden.
		et_settingPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
		et_confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
		initView();
		initlistener();
	}
	public void initlistener() {
		bu_back.setOnClickListener(this);
		bu_fotget.setOnClickListener(this);
		tv_forgetSendVerCode.setOnClickListener(this);
	}
	/**
	 * Shows msg in a dialog whose only button closes this activity.
	 */
	public void looding(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msg);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ForgetPasswordActivity.this.finish();
			}
		});
		builder.show();
	}
	public void ToastMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onClick(View view) {
		// There is no branch for other view ids, so clicks from other views are ignored.
		switch (view.getId()){
			case R.id.bu_back:
				this.finish();
				break;
			case R.id.tv_forget_send_VerCode:
				getVerficationCode();
				break;
			case R.id.bu_fotget:	//修改密码
				checkSend();
				break;
		}
	}
	/**
	 * Every field is trimmed first, so leading or trailing spaces in the passwords are dropped
	 * before the match check and before sending.
	 */
	private void checkSend() {
		tel = et_forgetTel.getText().toString().trim();
		confirmPassword = et_confirmPassword.getText().toString().trim();
		setPassword = et_settingPassword.getText().toString().trim();
		smsCode = et_forgetVerificationCode.getText().toString().trim();
		// The request goes out only when all three checks pass. This method shows nothing itself
		// when a check fails, while a password mismatch gets its own toast.
		if (Config.getTelRegex(this, tel) && !TextUtils.isEmpty(smsCode) && Config.getPasswordRegex(this, setPassword)) {
			if (setPassword.equals(confirmPassword)) {
				ForgetPasswordProtocol forgetPasswordProtocol = new ForgetPasswordProtocol(this);
				// 向服务器发送请求
				Map<String, String> paramsMap = new LinkedHashMap<>();
				paramsMap.put("mobilePhone", tel);
				paramsMap.put("code", smsCode);
				paramsMap.put("password", setPassword);
				forgetPasswordProtocol.loadData("https://edu.example/interface/rest/app/member/forgetPassword", paramsMap);
			} else {
				Toast.makeText(this, "两次输入密码不相同", Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Requests a code for the trimmed phone without validating it here; sendType "2" and type "1"
	 * are fixed values sent with every request.
	 */
	public void getVerficationCode() {
		tel = et_forgetTel.getText().toString().trim();
		Map<String,String> map = new LinkedHashMap<>();
		map.put("mobilePhone",tel);
		map.put("sendType","2");
		map.put("type","1");
		getVerCode(tel,tv_forgetSendVerCode,60000L,1000L,map);
	}

}
