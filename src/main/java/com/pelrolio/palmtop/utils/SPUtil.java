/*
 * Wraps one private preferences file with typed getters and setters for the chat module. Each
 * instance opens the same "qe_config" file, so values are shared across instances.
 */
package com.pelrolio.palmtop.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 即时通讯模块的本地配置（SharedPreferences 文件 "qe_config"）
 */
public class SPUtil {

    private static final String NAME = "qe_config";
    private final SharedPreferences sp;

    public SPUtil(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        // apply commits in memory at once and writes to disk in the background. Each put opens its
        // own edit, so several puts are not atomic together.
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }
}
