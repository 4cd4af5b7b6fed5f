/*
 * Forwards debug and error messages to android.util.Log, turning any object into text with
 * String.valueOf.
 */
package com.pelrolio.palmtop.utils;

import android.util.Log;

/**
 * 即时通讯模块日志
 */
public class QELog {

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
