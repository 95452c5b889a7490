/*
 * Handles the reply to a registration request: the JSON is logged, parsed with Gson into
 * RegistInformation, and the server message is toasted through the activity on both paths. Only
 * status 1 also calls getMemberId; an error reply is only logged.
 */
package com.garrinia.www.protocol;

import com.google.gson.Gson;
import com.garrinia.www.activity.RegisterActivity;
import com.garrinia.www.base.BasePostProtocol;
import com.garrinia.www.bean.RegistInformation;
import com.garrinia.www.bean.TelephoneLoodingBean;
import com.umeng.socialize.utils.Log;

public class SendRegistInformationProtocol extends BasePostProtocol<TelephoneLoodingBean> {

    private static final String TAG = SendRegistInformationProtocol.class.getSimpleName();
    public int memberId;
    private String message;
    private final RegisterActivity register;

    public SendRegistInformationProtocol(RegisterActivity register) {
        this.register = register;
    }


    @Override
    protected void getResultError(String s) {
        Log.e("kkk", s);
    }

    @Override
    public void getResultOk(String s, int index) {


        Log.e("kkk", s);
        Gson gson=new Gson();
        RegistInformation registInformation=gson.fromJson(s,RegistInformation.class);
        if(registInformation.getStatus()==1){

            register.ToastMessage(registInformation.getMsg());
            // memberId is public and not assigned in this class, so this passes whatever a caller
            // set, 0 by default.
            register.getMemberId(memberId);

        }else{
            register.ToastMessage(registInformation.getMsg());
        }


    }
}
