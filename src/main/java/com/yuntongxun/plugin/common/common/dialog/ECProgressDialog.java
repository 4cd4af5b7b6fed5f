/* A waiting dialog with a short text. */
package com.yuntongxun.plugin.common.common.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class ECProgressDialog extends ProgressDialog {
    public ECProgressDialog(Context context) {
        // The default message is a fixed built-in text.
        this(context, "请稍候...");
    }

    public ECProgressDialog(Context context, int resId) {
        this(context, context.getString(resId));
    }

    public ECProgressDialog(Context context, String message) {
        super(context);
        setMessage(message);
        // A touch outside the dialog does not dismiss it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Replaces the message, including while the dialog is showing.
     */
    public void setPressText(String text) {
        setMessage(text);
    }
}
