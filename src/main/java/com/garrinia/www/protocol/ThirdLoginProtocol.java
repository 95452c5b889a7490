/*
 * Handles the reply to a social-account login with the same parsing and saving steps as the phone
 * login: the raw JSON is logged, status 0 shows the server message, and any other status saves
 * phone, head image and member id through SPUtils before passing memberId to the activity. A
 * failed request calls ShowThird without logging.
 */
package com.garrinia.www.protocol;

import android.util.Log;

import com.google.gson.Gson;
import com.garrinia.www.activity.LoginActivity;
import com.garrinia.www.base.BasePostProtocol;
import com.garrinia.www.bean.TelephoneLoodingBean;
import com.garrinia.www.utils.Config;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.utils.UIUtils;

public class ThirdLoginProtocol extends BasePostProtocol<TelephoneLoodingBean> {
    public int memberId;
    private String msg;
    private String headImg;
    private String mobilePhone;
    private final LoginActivity login;

    public ThirdLoginProtocol(LoginActivity login) {
        this.login = login;
    }


    @Override
    protected void getResultError(String s) {
        login.ShowThird();
    }

    @Override
    public void getResultOk(String s, int index) {

        Log.e("third",s);

        Gson gson=new Gson();
        TelephoneLoodingBean telephoneLoodingBeanCodeBean=gson.fromJson(s,TelephoneLoodingBean.class);
        msg=telephoneLoodingBeanCodeBean.getMsg();
        int status=telephoneLoodingBeanCodeBean.getStatus();

        // Any non-zero status is treated as success, and getData() is read only on that path.
        if(status==0){
            login.ToastMessage(msg);
        }else{

            memberId = telephoneLoodingBeanCodeBean.getData().getMemberId();
            headImg = telephoneLoodingBeanCodeBean.getData().getHeadImg();
            mobilePhone = telephoneLoodingBeanCodeBean.getData().getMobilePhone();
            SPUtils.putString(UIUtils.getContext(), Config.TELEPHONE,mobilePhone);
            SPUtils.putString(UIUtils.getContext(), Config.HEAD_IMAGE, headImg);
            // The member id goes in as text, so 7 is stored as "7".
            SPUtils.putString(UIUtils.getContext(), Config.MEMBERID, String.valueOf(memberId));
            login.getMemberId(memberId);

        }



    }


}
