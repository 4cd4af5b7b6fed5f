/*
 * Wraps one ProgressDialog per instance, built in the constructor with the loading message, which
 * callers show and dismiss around their work.
 */
package com.pelrolio.palmtop.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.pelrolio.palmtop.R;

public class LoadDialogUtil {

    private Context mContext;

    private ProgressDialog waitDialog = null;

    public LoadDialogUtil(Context mContext) {
        this.mContext = mContext;
        init();
    }

    private void init() {
        waitDialog = new ProgressDialog(mContext);

        waitDialog.setMessage(mContext.getString(R.string.work_loading));

        // Back closes it, but taps outside it do not.
        waitDialog.setCancelable(true);

        waitDialog.setCanceledOnTouchOutside(false);
    }

    public void showDialog() {
        // Show is skipped when the dialog is already up, so repeated calls don't stack, and
        // failures from show are printed and swallowed.
        if (waitDialog != null && !waitDialog.isShowing()) {
            try {
                waitDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public boolean isShow() {
        return waitDialog.isShowing();
    }

    public void dismissDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }
}
