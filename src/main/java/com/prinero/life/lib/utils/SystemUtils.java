package com.prinero.life.lib.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar helpers: its height, and dark status-bar icons on a light bar.
 */
public class SystemUtils {

    /** The system cannot switch the status-bar icons to dark. */
    public static final int STATUS_BAR_MODE_NONE = 0;
    /** Android 6.0+: View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. */
    public static final int STATUS_BAR_MODE_ANDROID_M = 3;

    public static int getStatusHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int getStatusBarMode(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? STATUS_BAR_MODE_ANDROID_M : STATUS_BAR_MODE_NONE;
    }

    /**
     * Turns on dark status-bar icons for the given mode; returns false when the mode can't.
     */
    public static boolean StatusBarLightMode(Activity activity, int mode) {
        if (mode == STATUS_BAR_MODE_ANDROID_M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return true;
        }
        return false;
    }
}
