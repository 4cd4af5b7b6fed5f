/* The plugin's application context and a few app-wide values. */
package com.yuntongxun.plugin.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ImageView;

public class RongXinApplicationContext {
    public interface OnChatBackgroundListener {
        void onChatBackground(ImageView imageView);
    }

    public static OnChatBackgroundListener onChatBackgroundListener;
    private static Context context;
    /**
     * Package name of another app, kept until clearOtherApp. This class only stores and returns
     * it.
     */
    private static String otherApp;

    public static void setContext(Context c) {
        // Prefers the application context, so a passed Activity is not held by this static field.
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Context getContext() {
        return context;
    }

    public static String getPackageName() {
        return context.getPackageName();
    }

    public static void sendBroadcast(String action) {
        sendBroadcast(new Intent(action));
    }

    public static void sendBroadcast(Intent intent) {
        // Does nothing at all until setContext has run.
        if (context == null) {
            return;
        }
        // An intent without a package is limited to this app's own receivers. A package set by the
        // caller is kept.
        if (intent.getPackage() == null) {
            intent.setPackage(context.getPackageName());
        }
        context.sendBroadcast(intent);
    }

    public static String getVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            // Any lookup failure, including a context that was never set, yields "1.0".
            return "1.0";
        }
    }

    public static void setOtherApp(String packageName) {
        otherApp = packageName;
    }

    public static void clearOtherApp() {
        otherApp = null;
    }

    public static String getOtherApp() {
        return otherApp;
    }

    public static String getAutoRegistAccount() {
        // Same value as AppMgr.getUserId: the stored user's id, or "" when there is none.
        return AppMgr.getUserId();
    }
}
