/*
 * Shows short or long toasts through one shared static Toast. All three public methods funnel into
 * show, which creates the Toast on first use and afterwards changes its text and duration before
 * showing it again.
 */
package com.pelrolio.palmtoplib.common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * App-wide toast: one Toast instance, reused so quick successive messages replace each other.
 */
public class YSToast {

    /**
     * The Toast is created with the application context, so keeping it in a static field does not
     * hold on to an Activity.
     */
    private static Toast sToast;

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        // The context is checked here too, because getString needs it before show can apply its
        // own null check.
        if (context == null) {
            return;
        }
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        // A null context, or a null or empty message, is silently ignored.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (sToast == null) {
            sToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        } else {
            sToast.setText(msg);
            sToast.setDuration(duration);
        }
        sToast.show();
    }
}
