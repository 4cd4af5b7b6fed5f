/*
 * Forwards info, debug and error messages to android.util.Log only while one static flag is set;
 * the flag starts false, so calls made before it is switched on log nothing.
 */
package com.prinero.life.lib.utils;

import android.util.Log;

/**
 * android.util.Log behind one switch; App turns it on at start-up with setCanLog(true).
 */
public class LogUtils {

    private static boolean canLog = false;

    public static void setCanLog(boolean can) {
        canLog = can;
    }

    public static void i(String tag, String msg) {
        if (canLog) {
            // String.valueOf writes a null msg as the text "null".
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
