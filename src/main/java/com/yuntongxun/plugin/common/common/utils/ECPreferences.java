/* The plugin's shared preferences file. */
package com.yuntongxun.plugin.common.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.InvalidClassException;

import com.yuntongxun.plugin.common.RongXinApplicationContext;

public class ECPreferences {
    /**
     * Opens the private file named after the app's package plus "_rongxin". It returns null until
     * the plugin context has been set, so callers must check.
     */
    public static SharedPreferences getSharedPreferences() {
        Context c = RongXinApplicationContext.getContext();
        return c == null ? null : c.getSharedPreferences(c.getPackageName() + "_rongxin", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getSharedPreferencesEditor() {
        return getSharedPreferences().edit();
    }

    /**
     * Chooses the typed put by the value's runtime class. Any other object is stored as its
     * String.valueOf text, and a null value goes to putString as null, which removes the key.
     */
    public static void savePreference(ECPreferenceSettings key, Object value, boolean applyNow)
            throws InvalidClassException {
        SharedPreferences sp = getSharedPreferences();
        // Without a context the value is dropped without any error.
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor e = sp.edit();
        if (value instanceof Boolean) {
            e.putBoolean(key.getId(), (Boolean) value);
        } else if (value instanceof Integer) {
            e.putInt(key.getId(), (Integer) value);
        } else if (value instanceof Long) {
            e.putLong(key.getId(), (Long) value);
        } else if (value instanceof Float) {
            e.putFloat(key.getId(), (Float) value);
        } else {
            e.putString(key.getId(), value == null ? null : String.valueOf(value));
        }
        // commit writes synchronously and returns only when done; apply queues the write and
        // returns at once.
        if (applyNow) {
            e.commit();
        } else {
            e.apply();
        }
    }
}
