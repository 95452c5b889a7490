/*
 * Part of the plain stand-in for the WeChat Pay service (com.tencent.mm.sdk): an answer from
 * WeChat (type 5 is a pay answer; errCode 0 paid, -1 failed, -2 cancelled).
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();
}
