/*
 * Part of the small working replacement of the OkHttpUtils library: runs a built request on the
 * shared OkHttpClient and answers the callback on the Android main thread.
 */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Wraps one built request. execute enqueues it on the shared client and posts the body or the
 * error to the main thread, with a non-2xx status becoming an IOException for onError.
 */
public class RequestCall {
    // 没有设置 id 的请求都是 0
    private static final int ID = 0;

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /** 异步执行；2xx 的回复体交给 onResponse，其余（网络错误、非 2xx）交给 onError */
    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Call call = OkHttpUtils.getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(new IOException("HTTP " + response.code() + " " + request.url()));
                        return;
                    }
                    final String body = response.body().string();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body, ID);
                        }
                    });
                } catch (IOException e) {
                    fail(e);
                } finally {
                    response.close();
                }
            }

            private void fail(final Exception e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, ID);
                    }
                });
            }
        });
    }
}
