/*
 * Keeps at most one loading dialog reference in a static field: each create call builds a new
 * CustomProgressDialog from the message and theme, stores it and returns it, and dismissDialog
 * closes and forgets the stored one.
 */
package com.pelrolio.palmtoplib.utils;

import android.app.Dialog;
import android.content.Context;

public class PrineroDialogHelper {
    private static CustomProgressDialog prineroLoadingDialog;

    /**
     * 创建加载对话框
     *
     * @param context mContext
     * @param msg     提示
     * @param theme   使用的样式
     * @return CustomProgressDialog
     */
    public static CustomProgressDialog createLoadingDialog(Context context, String msg, int theme) {
        // The previously stored dialog is overwritten without being dismissed, so only the latest
        // one can be closed through dismissDialog.
        prineroLoadingDialog = new CustomProgressDialog(context, msg, theme);
        return prineroLoadingDialog;
    }

    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable, int theme) {
        prineroLoadingDialog = new CustomProgressDialog(context, msg, cancelable, theme);
        return prineroLoadingDialog;
    }

    public static void dismissDialog(Context context) {
        // A null context only drops the reference without dismissing; any other context value is
        // not used.
        if (context == null) {
            prineroLoadingDialog = null;
            return;
        }
        if (prineroLoadingDialog != null) {
            prineroLoadingDialog.dismiss();
            prineroLoadingDialog = null;
        }
    }
}
