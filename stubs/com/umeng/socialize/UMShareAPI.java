/*
 * Plain stand-in for the third-party sign-in service (com.umeng.socialize), not rebuilt: no
 * platform is reached; getPlatformInfo answers on the main thread with this stand-in's fixed
 * profile of the asked platform (QQ's carries "vip", Weibo's "friends_count", "location" and
 * "uid", WeChat's neither).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UMShareAPI {
    // 回调里的 action：取用户资料
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> profile = profile(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_GET_PROFILE, profile);
            }
        });
    }

    /** 没有平台页面返回，无事可做 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static Map<String, String> profile(SHARE_MEDIA platform) {
        Map<String, String> map = new HashMap<>();
        map.put("gender", "男");
        String name = platform.name().toLowerCase(Locale.US);
        map.put("screen_name", name + "_user");
        map.put("profile_image_url", "http://img.example/avatar/" + name + ".png");
        if (platform == SHARE_MEDIA.SINA) {
            map.put("location", "广东 深圳");
            map.put("uid", "wb_uid_0001");
            map.put("friends_count", "0");
        } else {
            map.put("province", "广东");
            map.put("city", "深圳");
            map.put("openid", name + "_openid_0001");
            if (platform == SHARE_MEDIA.QQ) {
                map.put("vip", "0");
            }
        }
        return map;
    }
}
