/*
 * Plain stand-in for the WeChat Pay service (com.tencent.mm.sdk), not rebuilt: it always answers
 * unpaid. sendReq(PayReq) starts the app's <package>.wxapi.WXPayEntryActivity with a pay answer
 * (type 5, errCode -2: cancelled) in the extras; handleIntent reads those extras and hands the
 * answer to onResp.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    public static final String EXTRA_RESP_TYPE = "wxapi_resp_type";
    public static final String EXTRA_RESP_ERR_CODE = "wxapi_resp_err_code";
    private static final int TYPE_PAY = 5;
    private static final int ERR_USER_CANCEL = -2;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context);
    }

    private static class StandInApi implements IWXAPI {
        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        /**
         * This stub's sendReq never reaches WeChat: it returns false for any request other than
         * PayReq, and it answers every PayReq at once with a cancelled pay answer sent to the
         * app's own WXPayEntryActivity. The real SDK passes the request on to the WeChat app.
         */
        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            Intent intent = new Intent();
            intent.setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
            intent.putExtra(EXTRA_RESP_TYPE, TYPE_PAY);
            intent.putExtra(EXTRA_RESP_ERR_CODE, ERR_USER_CANCEL);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_RESP_TYPE)) {
                return false;
            }
            final int type = intent.getIntExtra(EXTRA_RESP_TYPE, 0);
            BaseResp resp = new BaseResp() {
                @Override
                public int getType() {
                    return type;
                }
            };
            resp.errCode = intent.getIntExtra(EXTRA_RESP_ERR_CODE, ERR_USER_CANCEL);
            handler.onResp(resp);
            return true;
        }
    }
}
