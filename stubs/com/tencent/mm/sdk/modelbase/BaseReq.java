/*
 * Part of the plain stand-in for the WeChat Pay service (com.tencent.mm.sdk): a request to WeChat.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
