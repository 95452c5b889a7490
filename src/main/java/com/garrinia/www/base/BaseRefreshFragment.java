/*
 * Fragment base that receives BasePost callbacks and turns a JSON reply into the subclass's
 * PAGERBEAN type; the REQUESTTYPE constants name the init, refresh and load-more cases.
 */
package com.garrinia.www.base;

import android.view.View;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

public class BaseRefreshFragment<PAGERBEAN> extends BaseFragment implements BasePost.CallBack<PAGERBEAN>{

    public static final int REQUESTTYPE_INIT =0;
    public static final int REQUESTTYPE_REFRESH =1;
    public static final int REQUESTTYPE_LOADMORE =2;
    @Override
    public View initView() {
        return null;

    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(String response, int id) {

    }

    /**
     * 按子类声明的泛型类型解析json数据
     */
    protected PAGERBEAN  JsonTtoString(String jonString){
        Gson gson = new Gson();
        // Reads the type argument from the runtime class's direct superclass, so it works only
        // when a subclass extends this class with a concrete type, e.g.
        // BaseRefreshFragment<CourseFamousBean>; an unparameterized superclass makes the cast
        // fail.
        Type type = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return gson.fromJson(jonString, type);


    }
}
