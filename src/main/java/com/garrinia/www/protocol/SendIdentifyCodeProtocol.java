/*
 * Carries the activity, target TextView and countdown timings from construction through to the
 * reply handler, so the activity can act on the code-sending result with them. getResultOk parses
 * the JSON with Gson, keeps msg and status in fields and hands all five values to getMessage
 * without branching on status, leaving that decision to the activity. An error reply is only
 * logged.
 */
package com.garrinia.www.protocol;

import android.widget.TextView;

import com.google.gson.Gson;
import com.garrinia.www.base.BaseActivity;
import com.garrinia.www.base.BasePostProtocol;
import com.garrinia.www.bean.IdentifyingCodeBean;
import com.umeng.socialize.utils.Log;

import java.util.Map;

public class SendIdentifyCodeProtocol extends BasePostProtocol<IdentifyingCodeBean> {

    private final BaseActivity baseActivity;
    private final TextView tv;
    private final long millisInFuture;
    private final long countDownInterval;
    private int state;
    public String msg;

    public SendIdentifyCodeProtocol(BaseActivity baseActivity, TextView tv, long millisInFuture,
                                    long countDownInterval) {
        this.baseActivity = baseActivity;
        this.tv = tv;
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Adds nothing to the base request; url and params pass straight through.
     */
    @Override
    public void loadData(String url, Map<String, String> params) {
        super.loadData(url, params);
    }

    @Override
    protected void getResultError(String s) {
        Log.e("kk",s);

    }

    @Override
    public void getResultOk(String s, int index) {
        Log.e("kkk",s);
        Gson gson=new Gson();
        IdentifyingCodeBean identifyingCodeBean=gson.fromJson(s,IdentifyingCodeBean.class);
        msg=identifyingCodeBean.getMsg();
        state=identifyingCodeBean.getStatus();

        baseActivity.getMessage(msg,state,tv,millisInFuture,countDownInterval);

    }
}
