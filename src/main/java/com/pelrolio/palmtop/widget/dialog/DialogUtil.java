package com.pelrolio.palmtop.widget.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * IM screens' dialogs: the permission prompt and one shared loading dialog.
 */
public class DialogUtil {
    private static ProgressDialog loadingDialog;

    /** Asks the user to grant the missing permissions (positive) or give up (negative). */
    public static void settingPermissionDialog(Context context, DialogInterface.OnClickListener okListener,
                                               DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("当前功能需要相机、录音和存储权限，请允许授权或前往设置开启。")
                .setPositiveButton("去设置", okListener)
                .setNegativeButton("取消", cancelListener)
                .setCancelable(false)
                .show();
    }

    /** Shows the loading dialog with msg, replacing one already shown. */
    public static void showLoadingDialog(Context context, String msg) {
        cancelDialog();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage(msg);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public static void cancelDialog() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            loadingDialog = null;
        }
    }
}
