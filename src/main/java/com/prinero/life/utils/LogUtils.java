package com.prinero.life.utils;

import android.util.Log;

/**
 * android.util.Log for the IM side of the app; canLog switches all of it.
 */
public class LogUtils {

    private static final boolean canLog = true;

    public static void i(String tag, String msg) {
        if (canLog) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (canLog) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (canLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
