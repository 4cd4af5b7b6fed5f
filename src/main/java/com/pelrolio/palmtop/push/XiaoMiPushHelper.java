/*
 * setAlias logs the alias and stores it under "xiaomi_alias" through SPUtil, and unSetAlias clears
 * it back to an empty string.
 */
package com.pelrolio.palmtop.push;

import android.content.Context;
import android.util.Log;

import com.pelrolio.palmtop.utils.SPUtil;

/**
 * 小米推送别名管理。构建中没有小米推送 SDK，这里只记录当前别名（SPUtil "xiaomi_alias"），
 * 不向推送服务注册。
 */
public class XiaoMiPushHelper {

    private static final String TAG = "XiaoMiPushHelper";

    public void setAlias(Context context, String alias) {
        Log.i(TAG, "setAlias: " + alias);
        new SPUtil(context).putString("xiaomi_alias", alias);
    }

    public void unSetAlias(Context context, String alias) {
        Log.i(TAG, "unSetAlias: " + alias);
        SPUtil sp = new SPUtil(context);
        // The stored alias is cleared only when the given alias equals it; a null or different
        // alias leaves the stored value alone.
        if (alias != null && alias.equals(sp.getString("xiaomi_alias", ""))) {
            sp.putString("xiaomi_alias", "");
        }
    }
}
