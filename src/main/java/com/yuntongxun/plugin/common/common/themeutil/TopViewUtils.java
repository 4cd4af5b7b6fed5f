/* Status bar colouring of the map screen. */
package com.yuntongxun.plugin.common.common.themeutil;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * getStatusBarMode returns the value that StatusBarLightMode expects as its mode.
 */
public class TopViewUtils {
    /**
     * Adds or clears the translucent-status flag on the activity's window.
     */
    public static void setTranslucentStatus(Activity activity, boolean on) {
        if (on) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** 3: the system's light status bar (Android 6+); 0: not available. */
    public static int getStatusBarMode(Activity activity) {
        // Only Android 6 (M) and newer have the light status bar flag, so older versions get 0.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 3 : 0;
    }

    public static void StatusBarLightMode(Activity activity, int mode) {
        // Any mode other than 3 does nothing. The flag is OR-ed in, so other system UI flags set
        // on the decor view stay.
        if (mode == 3) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
