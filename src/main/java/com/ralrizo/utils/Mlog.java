/*
 * Writes any non-null object to the Android error log through its toString, under a fixed tag or
 * one the caller supplies; a null argument is silently ignored.
 */
package com.ralrizo.utils;

import android.util.Log;

public class Mlog {
    private static final String tag = "logOut----------:";

    public Mlog() {

    }

    public static void logshow(Object obj) {
        if (obj != null) {
            Log.e(tag, obj.toString());
        }
    }

    public static void logshow(String noTag, Object obj) {
        if (obj != null) {
            Log.e(noTag, obj.toString());
        }
    }

}
