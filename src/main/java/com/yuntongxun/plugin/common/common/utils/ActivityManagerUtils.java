/* Process name checks (the plugin starts only in the main process). */
package com.yuntongxun.plugin.common.common.utils;

import android.app.ActivityManager;
import android.content.Context;

public class ActivityManagerUtils {
    /**
     * Finds this process by matching its pid in the running process list. Falls back to the
     * package name if the service or list is missing or no entry matches.
     */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
                if (p.pid == android.os.Process.myPid()) {
                    return p.processName;
                }
            }
        }
        // Because of this fallback, isMainProcess returns true whenever the name cannot be found.
        return context.getPackageName();
    }

    public static boolean isMainProcess(Context context) {
        // The main process is named after the package, so any process running under a different
        // name returns false.
        return context.getPackageName().equals(getProcessName(context));
    }
}
