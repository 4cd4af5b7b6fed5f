// Stand-in for Baidu Push's PushSettings.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushSettings {
    private static boolean sDebug;

    public static void enableDebugMode(Context context, boolean debugEnabled) {
        // Only records the flag, which nothing here reads, unlike Baidu Push, which turns on its
        // debug logging.
        sDebug = debugEnabled;
    }
}
