/*
 * Part of the small working replacement of the OkHttpUtils library: the callback that gets the
 * reply body as a String (both methods run on the main thread).
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
