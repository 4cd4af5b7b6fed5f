/*
 * Keeps the latest CustomProgressDialog in one static field so that dismissDialog can close it
 * later from anywhere. The create methods build and remember a dialog, then hand it back to the
 * caller.
 */
package com.pelrolio.palmtop.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * 加载等待框的封装
 */
public class PrineroDialogHelper {

    // loading框
    private static CustomProgressDialog prineroLoadingDialog;

    /**
     * 创建的loading框 用于正在执行删除，添加。获取上推等等数据
     *
     * @param context 上下文
     * @param msg     显示的文字
     */
    public static CustomProgressDialog createLoadingDialog(Context context, String msg, int iResource) {
        // A new dialog replaces the stored one without dismissing it, so only the most recently
        // created dialog can be closed through dismissDialog.
        prineroLoadingDialog = new CustomProgressDialog(context, msg, iResource);
        return prineroLoadingDialog;
    }

    public static Dialog createLoadingDialog(Context context, String msg, boolean cancle, int iResource) {
        prineroLoadingDialog = new CustomProgressDialog(context, msg, cancle, iResource);
        return prineroLoadingDialog;
    }

    /**
     * 关闭loading框
     */
    public static void dismissDialog(Context context) {
        // A null context only forgets the stored dialog and does not dismiss it; the context is
        // not used otherwise.
        if (context == null) {
            prineroLoadingDialog = null;
        } else if (prineroLoadingDialog != null) {
            prineroLoadingDialog.dismiss();
            prineroLoadingDialog = null;
        }

    }

}
