package com.prinero.life.lib.firecrasher;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

/**
 * Catches uncaught exceptions app-wide and hands them, with the activity in front, to a
 * CrashListener (which may recover() that activity) before the process ends quietly.
 */
public class FireCrasher {

    private static Activity currentActivity;
    private static CrashListener crashListener;

    public static void install(Application application, CrashListener listener) {
        crashListener = listener;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                if (crashListener != null) {
                    crashListener.onCrash(throwable, currentActivity);
                }
                // The crashed thread cannot go on; the listener's recover() has already asked the
                // system to start a fresh activity, which comes up in a new process.
                Process.killProcess(Process.myPid());
                System.exit(10);
            }
        });
    }

    /**
     * Starts the crashed activity again from its original intent; null does nothing.
     */
    public static void recover(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity.getIntent());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.finish();
        activity.startActivity(intent);
    }
}
