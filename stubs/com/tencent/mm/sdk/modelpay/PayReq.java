/*
 * Part of the plain stand-in for the WeChat Pay service (com.tencent.mm.sdk): a pay request,
 * filled from the backend's prepay data.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
