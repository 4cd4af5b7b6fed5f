/*
 * Hands out one shared instance; startConnect and stopConnect only log and set or clear the
 * connected flag, and deleteToken only logs the token passed in.
 */
package com.pelrolio.palmtop.push;

import android.content.Context;
import android.util.Log;

/**
 * 华为推送连接管理。构建中没有华为推送 SDK，这里只维护连接状态，
 * 不向推送服务注册，因此不会产生 "huawei_token"。
 */
public class HuaWeiPushHelper {

    private static final String TAG = "HuaWeiPushHelper";
    private static HuaWeiPushHelper instance;
    private boolean connected;

    /**
     * Creation is lazy and synchronized, so concurrent first calls still share one instance.
     */
    public static synchronized HuaWeiPushHelper getInstance() {
        if (instance == null) {
            instance = new HuaWeiPushHelper();
        }
        return instance;
    }

    public void startConnect(Context context) {
        Log.i(TAG, "startConnect");
        connected = true;
    }

    public void deleteToken(String token) {
        Log.i(TAG, "deleteToken: " + token);
    }

    public void stopConnect() {
        Log.i(TAG, "stopConnect");
        connected = false;
    }
}
