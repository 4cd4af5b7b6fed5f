/* Runtime permission checks and requests. */
package com.yuntongxun.plugin.common.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class EasyPermissionsEx {
    /**
     * True only when every listed permission is granted. It stops at the first denied one, and an
     * empty list gives true.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Context context, String rationale, int requestCode, String... perms) {
        // Only an Activity can show the system request, whose answer comes back to that activity
        // with requestCode. Any other context just gets the rationale as a toast.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, perms, requestCode);
        } else {
            ToastUtil.showMessage(rationale);
        }
    }
}
