/*
 * Same shape as BaseGetProtocol but for a form POST: loadData puts every map entry into the form
 * body and sends it asynchronously through OkHttpUtils. A failure prints its stack trace and
 * passes the exception message to getResultError. A reply passes the body and the request id to
 * getResultOk.
 */
package com.garrinia.www.base;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * Description：对于经常使用的关于Post请求数据和解析数据的一些常用操作的一个自定义的协议类的封装
 */
public abstract class BasePostProtocol<T> {
    public void loadData(String url, Map<String, String> paramsMap) {
        okHttpUtilsPostRequest(url, paramsMap);
    }

    /**
     * 用okHttpUtils框架发送post请求
     * @param url
     * @param paramsMap
     */
    private void okHttpUtilsPostRequest(final String url, final Map<String, String> paramsMap) {
        PostFormBuilder postFileBuilder = OkHttpUtils.post();


        postFileBuilder.url(url);
        // The whole map becomes form fields in one call; values are already typed as Strings here,
        // so no cast is needed as in BasePost.
        postFileBuilder.params(paramsMap);
        postFileBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        getResultError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        getResultOk(response, id);
                    }
                });
    }



    protected abstract void getResultError(String errorMsg);

    public abstract void getResultOk(String result, int code);

}
