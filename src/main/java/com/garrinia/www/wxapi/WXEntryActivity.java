package com.garrinia.www.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

/**
 * 微信回调方法
 */
public class WXEntryActivity extends WXCallbackActivity {



}
