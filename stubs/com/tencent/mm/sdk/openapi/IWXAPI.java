/*
 * Part of the plain stand-in for the WeChat Pay service (com.tencent.mm.sdk): the API object
 * that WXAPIFactory makes.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
