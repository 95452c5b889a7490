/*
 * A small working replacement of the OkHttpUtils library (com.zhy.http.okhttp), over the real
 * OkHttp: builds form POST and GET requests and runs them on one shared OkHttpClient.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpClient client;

    /** 替换共用的 client（之后的请求都用它） */
    public static synchronized void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** 共用的 client，没有设置时建一个默认的（它遵从 JVM 的代理设置） */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().build();
        }
        return client;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }
}
