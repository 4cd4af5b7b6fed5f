/* Short toasts on the main thread with the plugin's context. */
package com.yuntongxun.plugin.common.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.yuntongxun.plugin.common.RongXinApplicationContext;

public class ToastUtil {
    /**
     * The string is resolved through the plugin context at call time.
     */
    public static void showMessage(int resId) {
        showMessage(RongXinApplicationContext.getContext().getString(resId));
    }

    public static void showMessage(String msg) {
        showMessage(msg, Toast.LENGTH_SHORT);
    }

    /**
     * Posting to the main looper lets any thread call this. Empty text, or a plugin context that
     * is not set yet, shows nothing.
     */
    public static void showMessage(final String msg, final int duration) {
        if (TextUtils.isEmpty(msg) || RongXinApplicationContext.getContext() == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The context is fetched again when the toast runs, on the main thread.
                Toast.makeText(RongXinApplicationContext.getContext(), msg, duration).show();
            }
        });
    }
}
