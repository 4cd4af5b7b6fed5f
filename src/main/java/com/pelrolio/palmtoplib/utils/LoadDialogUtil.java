/*
 * Shows and hides a single progress dialog held in a static field: showDialog cancels whatever is
 * showing, builds a new cancelable dialog with the given hint and shows it, and dismissDialog
 * cancels it.
 */
package com.pelrolio.palmtoplib.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.pelrolio.palmtoplib.R;

/**
 * 加载时的对话框
 *
 */
public class LoadDialogUtil {
    /**
     * Shared by every call, so one dialog is visible at a time; it holds the Context it was built
     * with until replaced.
     */
    private static ProgressDialog waitDialog;


    public LoadDialogUtil(Context context) {
        super();
        init(context);
    }

    public LoadDialogUtil(Context context, String msg) {

    }

    private void init(Context context) {
        waitDialog = new ProgressDialog(context);
        waitDialog.setMessage(context.getString(R.string.work_loading));
        waitDialog.setCancelable(true);
        waitDialog.setCanceledOnTouchOutside(false);
    }

    private static void init(Context context, String hintStr) {
        waitDialog = new ProgressDialog(context);
        waitDialog.setMessage(hintStr);
        waitDialog.setCancelable(true);
        waitDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 显示加载对话框
     */
    public static void showDialog(Context context, String hint) {
        dismissDialog();
        init(context, hint);
        if (null != waitDialog) {
            if (!waitDialog.isShowing()) {
                // Any exception from show() is printed and swallowed, so a caller never sees it.
                try {
                    waitDialog.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean isShow() {
        return null != waitDialog && waitDialog.isShowing();
    }

    /**
     * 隐藏加载对话框
     */
    public static void dismissDialog() {
        if (null != waitDialog) {
            waitDialog.cancel();
        }

    }

}
