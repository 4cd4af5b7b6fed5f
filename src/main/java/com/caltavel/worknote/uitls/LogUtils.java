/*
 * Debug logging under one fixed tag; String.valueOf turns a null message into the text "null".
 */
package com.caltavel.worknote.uitls;

import android.util.Log;

/**
 * 工作日志模块的调试日志，统一使用 "worknote" 标签。
 */
public class LogUtils {
    private static final String TAG = "worknote";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String title, String msg) {
        Log.d(TAG, title + ":" + msg);
    }
}
