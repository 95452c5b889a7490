/*
 * Part of the plain stand-in for the sign-in and share service (com.umeng.socialize): its log
 * helper, writing to android.util.Log.
 */
package com.umeng.socialize.utils;

public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
