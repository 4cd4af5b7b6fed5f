/*
 * Reports whether the device has an active network that is currently connected.
 */
package com.pelrolio.palmtop.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetWorkUtil {

    /** 当前是否有可用网络 */
    public static boolean checkEnable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that is present but still connecting counts as unavailable.
        return info != null && info.isConnected();
    }
}
