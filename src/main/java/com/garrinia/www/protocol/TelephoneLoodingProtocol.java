/*
 * Handles the reply to a phone login. The JSON is parsed with Gson; status 0 shows the server
 * message, while any other status reads memberId, headImg and mobilePhone from the data object,
 * saves them through SPUtils under Config keys and then passes memberId to the activity. A failed
 * request is logged and reported through ShowError.
 */
package com.garrinia.www.protocol;

import com.google.gson.Gson;
import com.garrinia.www.activity.LoginActivity;
import com.garrinia.www.base.BasePostProtocol;
import com.garrinia.www.bean.TelephoneLoodingBean;
import com.garrinia.www.utils.Config;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.utils.UIUtils;
import com.umeng.socialize.utils.Log;

public class TelephoneLoodingProtocol extends BasePostProtocol<TelephoneLoodingBean> {

    private static final String TAG = TelephoneLoodingProtocol.class.getSimpleName();
    public int memberId;
    private String headImg;
    private String mobilePhone;
    private String msg;
    private final LoginActivity login;

    public TelephoneLoodingProtocol(LoginActivity login) {
        this.login = login;
    }


    @Override
    protected void getResultError(String s) {
        Log.e("tel", s);
        login.ShowError();

    }

    @Override
    public void getResultOk(String s, int index) {


        Gson gson=new Gson();
        TelephoneLoodingBean telephoneLoodingBeanCodeBean=gson.fromJson(s,TelephoneLoodingBean.class);
        int status=telephoneLoodingBeanCodeBean.getStatus();
        msg=telephoneLoodingBeanCodeBean.getMsg();
        // Only 0 counts as failure, so any other status value, not just 1, takes the saving path.
        if(status==0){
            login.ToastMessage(msg);
        }else{

            memberId = telephoneLoodingBeanCodeBean.getData().getMemberId();
            headImg = telephoneLoodingBeanCodeBean.getData().getHeadImg();
            mobilePhone = telephoneLoodingBeanCodeBean.getData().getMobilePhone();
            SPUtils.putString(UIUtils.getContext(), Config.TELEPHONE,mobilePhone);
            SPUtils.putString(UIUtils.getContext(), Config.HEAD_IMAGE, headImg);
            // The id is stored as decimal text, so 42 becomes "42"; all three values are written
            // before getMemberId runs, so the activity can already read them.
            SPUtils.putString(UIUtils.getContext(), Config.MEMBERID, String.valueOf(memberId));
            login.getMemberId(memberId);


        }
    }
}
