/* Plugin logging over android.util.Log. */
package com.yuntongxun.plugin.common.common.utils;

import android.util.Log;

public class LogUtil {
    /**
     * Default tag for the overloads that take only a message.
     */
    private static final String TAG = "RongXin";

    /**
     * For a class named ChatActivity this gives "RongXin.ChatActivity".
     */
    public static String getLogUtilsTag(Class<?> cls) {
        return TAG + "." + cls.getSimpleName();
    }

    /**
     * String.valueOf turns a null message into the text "null" before it reaches Log; every
     * overload here does the same.
     */
    public static void d(String msg) { Log.d(TAG, String.valueOf(msg)); }
    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void e(String msg) { Log.e(TAG, String.valueOf(msg)); }
    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
    /**
     * Passes the throwable along so Log appends its stack trace.
     */
    public static void e(String tag, String msg, Throwable t) { Log.e(tag, String.valueOf(msg), t); }
    public static void i(String msg) { Log.i(TAG, String.valueOf(msg)); }
    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    public static void v(String tag, String msg) { Log.v(tag, String.valueOf(msg)); }
    public static void w(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }
}
