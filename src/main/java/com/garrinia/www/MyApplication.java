/*
 * Keeps the application context and a main-thread Handler in static fields, both set in onCreate,
 * and creates or updates the search-history database at startup. getContext and getHandler return
 * null until onCreate has run.
 */
package com.garrinia.www;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.garrinia.www.utils.DataBaseUtil;

public class MyApplication extends Application {

    private static Context context;
    /**
     * 主线程的 Handler
     */
    private static Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // A Handler built with no Looper argument binds to the looper of the thread that creates
        // it, and onCreate runs on the main thread.
        handler = new Handler();
        // 搜索历史的数据库
        DataBaseUtil.createOrUpdateDB(context);
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getHandler() {
        return handler;
    }
}
