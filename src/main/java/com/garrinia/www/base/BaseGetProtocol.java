/*
 * Sends a GET request through OkHttpUtils with the given URL and query parameters, and routes the
 * outcome to two abstract hooks that subclasses implement: getResultError gets the exception
 * message, getResultOk gets the response body and the request id.
 */
package com.garrinia.www.base;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

public abstract class BaseGetProtocol<T> {

    protected abstract void getResultError(String errorMsg);

    public abstract void getResultOk(String result, int code);

    public void loadData(String url, Map<String, String> paramsMap) {
        okHttpUtilsGetRequest(url, paramsMap);
    }

    /**
     * 用okHttpUtils框架发送get请求
     */
    private void okHttpUtilsGetRequest(final String url, final Map<String, String> paramsMap) {
        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(url);
        getBuilder.params(paramsMap);
        getBuilder
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getResultError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The second argument is the callback's request id, not an HTTP status
                        // code.
                        getResultOk(response,id);
                    }
                });
    }
}
