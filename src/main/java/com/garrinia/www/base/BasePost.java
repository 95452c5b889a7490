/*
 * Posts form data through OkHttpUtils and forwards the result unchanged to a caller-supplied
 * CallBack, which BaseRefreshFragment implements. Each call builds a new OkHttpClient with a
 * request-logging interceptor and hands it to OkHttpUtils. It then adds every map entry as a form
 * field before executing the request asynchronously.
 */
package com.garrinia.www.base;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Description：网络请求通用工具类
 */
public class BasePost{
    private HashMap<String, Object> paramsMap;

    /** 回掉接口*/
    public interface CallBack<T>{
        public void onError(Call call, Exception e, int id);
        void onResponse(String JsonString, int id);
    }
    /**
     * 调用此方法加载数据
     */
    public void loadData(String url, HashMap<String, Object> paramsMap,CallBack callBack) {
        loadPostData(url, paramsMap,callBack);
    }

    /**
     * 加载post请求数据
     */
    public void loadPostData(String url, HashMap<String, Object> paramsMap,final CallBack callBack) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new LoggerInterceptor("REQUEST"))
                .build();
        OkHttpUtils.initClient(okHttpClient);
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        // A null map sends the form with no fields; each value must be a String, because it is
        // cast before being added.
        if (paramsMap != null) {
            for (Map.Entry<String, Object> info : paramsMap.entrySet()) {
                String key = info.getKey();
                Object value = info.getValue();
                postFormBuilder.addParams(key, (String) value);
            }
        }
        postFormBuilder
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both callback methods pass the library's arguments straight through, so
                        // the caller sees the same call, exception and request id.
                        callBack.onError(call,e,id);
                    }
                    @Override
                    public void onResponse(String JsonString, int id) {
                        callBack.onResponse(JsonString,id);
                    }
                    });

    }
}
