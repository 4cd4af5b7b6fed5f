/*
 * Lazily creates one reader per process over a private preferences file. It is bound to the
 * application context, so the Context passed in is not kept, and missing keys read as an empty
 * string. instance is synchronized so concurrent first calls still create a single object.
 */
package com.caltavel.worknote.uitls;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 读取宿主应用保存的登录信息（"prinero" 配置文件，键见 PrineroSPKey 与 "token"）。
 */
public class PrineroSPUtils {
    private static final String PREF_NAME = "prinero";
    private static PrineroSPUtils instance;
    private final SharedPreferences sp;

    private PrineroSPUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PrineroSPUtils instance(Context context) {
        if (instance == null) {
            instance = new PrineroSPUtils(context);
        }
        return instance;
    }

    public String getStrConfig(String key) {
        return sp.getString(key, "");
    }
}
