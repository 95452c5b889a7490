/*
 * Plain stand-in for the WeChat sign-in/share callback screen (com.umeng.weixin), not rebuilt:
 * no WeChat answers here, so it has nothing to handle and closes at once.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
