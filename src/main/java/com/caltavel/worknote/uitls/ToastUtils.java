/*
 * Shows short toasts and throttles them: both overloads share lastTime, so any call within
 * intervalTime (1000 ms) of the last accepted call is dropped, whichever overload made it.
 */
package com.caltavel.worknote.uitls;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static long intervalTime = 1000;
    private static long lastTime = 0;

    public static void show(Context content, String msg) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime < intervalTime) {
            return;
        }
        // The timestamp is stored before the null check, so a call with a null context still
        // starts a new quiet interval.
        lastTime = currentTime;


        if (content != null) {
            Toast toast = Toast.makeText(content, msg, Toast.LENGTH_SHORT);
            toast.show();
        }

    }

    public static void show(Context context, int msgId) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastTime < intervalTime) {
            return;
        }
        lastTime = currentTime;

        // Here context must be non-null, since it is dereferenced directly.
        Toast toast = Toast.makeText(context, context.getResources().getString(msgId), Toast.LENGTH_SHORT);
        toast.show();
    }
}
