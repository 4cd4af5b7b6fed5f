/* Stand-in for the Yuntongxun IM SDK (not on any registry): an in-process message hub, only the members the plugin calls. */
package com.yuntongxun.ecsdk.platformtools;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ECHandlerHelper {
    private static final Handler UI = new Handler(Looper.getMainLooper());
    private Handler thread;

    public static void postRunnOnUI(Runnable r) {
        UI.post(r);
    }

    public static void postDelayedRunnOnUI(Runnable r, long delay) {
        UI.postDelayed(r, delay);
    }

    public synchronized Handler getTheadHandler() {
        if (thread == null) {
            HandlerThread t = new HandlerThread("ECHandlerHelper");
            t.start();
            thread = new Handler(t.getLooper());
        }
        return thread;
    }

    public void postRunnOnThead(Runnable r) {
        getTheadHandler().post(r);
    }
}
