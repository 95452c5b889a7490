/*
 * Lets a signed-in member change the login password by entering the old password and the new one
 * twice. onCreate masks the three fields and hooks the back icon and confirm button to onClick,
 * which checks the inputs and only then calls httpModifyPwd. That method posts the member id with
 * both passwords and handles the reply on OkHttp's callback thread, posting toasts to the UI
 * thread. Status "1" shows success and closes the screen. Another status or a transport failure
 * shows the generic error string and also closes it, while a reply that cannot be parsed shows the
 * error and leaves the screen open.
 */
package com.garrinia.www.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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

public class ModifyPwdActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.iv_modify_pwd_back) ImageView ivModifyPwdBack;
    @Bind(R.id.et_input_old_pwd) EditText etInputOldPwd;
    @Bind(R.id.et_input_new_pwd) EditText etInputNewPwd;
    @Bind(R.id.et_confirm_new_pwd) EditText etConfirmNewPwd;
    @Bind(R.id.btn_modify_pwd_confirm) Button btnModifyPwdConfirm;
    private OkHttpClient okHttpClient = new OkHttpClient();
    private static final String URL_MODIFY_PASSWORD = "https://service.example/interface/rest/app/member/modifyPassword";
    /**
     * onClick fills these just before httpModifyPwd reads them; newPwd is set only once validation
     * passes.
     */
    private String oldPwd = "";
    private String newPwd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pwd);
        ButterKnife.bind(this);
        etInputOldPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etInputNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etConfirmNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        ivModifyPwdBack.setOnClickListener(this);
        btnModifyPwdConfirm.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two cases fall through the switch and do nothing.
        switch (v.getId()){
            case R.id.iv_modify_pwd_back: //退出界面
                finish();
                break;
            case R.id.btn_modify_pwd_confirm: //更改密码
                oldPwd = etInputOldPwd.getText().toString();
                String inputNewPwd = etInputNewPwd.getText().toString();
                String confirmNewPwd = etConfirmNewPwd.getText().toString();

                // Empty fields are rejected before the match check, so three blanks give the
                // empty-input message. For example, "abc" and "abd" pass the first test and fail
                // the second.
                if ("".equals(oldPwd) || "".equals(inputNewPwd)|| "".equals(confirmNewPwd)) {
                    ToastUtils.showMsg(getApplicationContext(), "输入不能为空");
                } else if (!inputNewPwd.equals(confirmNewPwd)) {
                    ToastUtils.showMsg(getApplicationContext(), "两次输入的新密码不一致");
                } else {
                    newPwd = inputNewPwd;
                    httpModifyPwd();
                }
                break;
        }
    }

    /**
     * 更改登录密码
     */
    private void httpModifyPwd() {
        RequestBody requestBody = new FormBody.Builder()
                .add("memberId", SPUtils.getString(getApplicationContext(),"member"))
                .add("password", newPwd)
                .add("oldPassword", oldPwd)
                .build();
        Request request = new Request.Builder()
                .url(URL_MODIFY_PASSWORD)
                .post(requestBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMsg(getApplicationContext(), getString(R.string.exception_toast));
                    }
                });
                finish();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply takes no branch here, so no toast appears and the screen stays
                // open.
                if (response.isSuccessful()) {
                    try {
                        String result = response.body().string();
                        JSONObject resultJson = new JSONObject(result);
                        final String status = resultJson.get("status")==null?"":resultJson.get("status").toString();
                        if("1".equals(status)){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                   ToastUtils.showMsg(getApplicationContext(), "修改成功");
                                }
                            });
                            // The toast uses the application context, so it can still show after
                            // finish closes this screen.
                            finish();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showMsg(getApplicationContext(), getString(R.string.exception_toast));
                                }
                            });
                            finish();
                        }
                    } catch (Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showMsg(getApplicationContext(), getString(R.string.exception_toast));
                            }
                        });
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
