/*
 * Handles the reply to a password-reset request: the JSON text is logged, parsed with Gson into
 * TelephoneLoodingBean, and its message is routed to the activity given at construction. A failed
 * request is only logged, and nothing reaches the activity then.
 */
package com.garrinia.www.protocol;

import com.google.gson.Gson;
import com.garrinia.www.activity.ForgetPasswordActivity;
import com.garrinia.www.base.BasePostProtocol;
import com.garrinia.www.bean.TelephoneLoodingBean;
import com.umeng.socialize.utils.Log;

public class ForgetPasswordProtocol extends BasePostProtocol<TelephoneLoodingBean> {

    private static final String TAG = ForgetPasswordProtocol.class.getSimpleName();
    public int memberId;
    private String message;
    private final ForgetPasswordActivity forgetPassword;

    public ForgetPasswordProtocol(ForgetPasswordActivity forgetPassword) {
        this.forgetPassword = forgetPassword;
    }


    @Override
    protected void getResultError(String s) {
        Log.e("jj", s);
    }

    @Override
    public void getResultOk(String s, int index) {


        Log.e("jj", s);
        Gson gson = new Gson();
        TelephoneLoodingBean telephoneLoodingBeanCodeBean = gson.fromJson(s, TelephoneLoodingBean.class);
        // Only status 1 goes to looding; every other status, 0 included, shows the server message
        // as a toast.
        if(telephoneLoodingBeanCodeBean.getStatus()==1) {
            forgetPassword.looding(telephoneLoodingBeanCodeBean.getMsg());
        }else{
            forgetPassword.ToastMessage(telephoneLoodingBeanCodeBean.getMsg());
        }

    }
}
