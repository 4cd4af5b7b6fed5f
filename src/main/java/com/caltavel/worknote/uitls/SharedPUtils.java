/*
 * One instance per process over a private preferences file holding this module's int and boolean
 * settings. It is created with the application context. Writes use apply, so a later read sees the
 * new value at once while saving to disk happens in the background.
 */
package com.caltavel.worknote.uitls;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 工作日志模块自己的配置存储（权限标志、协议已读等）。
 */
public class SharedPUtils {
    private static final String PREF_NAME = "worknote_config";
    private static SharedPUtils instance;
    private final SharedPreferences sp;

    private SharedPUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPUtils instance(Context context) {
        if (instance == null) {
            instance = new SharedPUtils(context);
        }
        return instance;
    }

    public void setIntConfig(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getIntConfig(String key) {
        // A key that was never written reads as 0; use the two-argument form when 0 is itself a
        // meaningful stored value.
        return sp.getInt(key, 0);
    }

    public int getIntConfig(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void setBoolConfig(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * A key that was never written reads as false.
     */
    public boolean getBoolConfig(String key) {
        return sp.getBoolean(key, false);
    }
}
