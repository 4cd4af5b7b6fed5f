/* The plugin's confirm dialog: a message with OK (and Cancel when a cancel action is possible). */
package com.yuntongxun.plugin.common.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ECAlertDialog extends AlertDialog {
    public ECAlertDialog(Context context) {
        super(context);
    }

    /**
     * Core builder that every overload calls. The OK button is always added with the given
     * listener. Cancel is added only when cancelText is non-null, and its listener may be null.
     * Touches outside the dialog do not close it.
     */
    public static ECAlertDialog buildAlert(Context ctx, CharSequence message, CharSequence okText, CharSequence cancelText,
                                           DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        ECAlertDialog d = new ECAlertDialog(ctx);
        d.setMessage(message);
        d.setButton(BUTTON_POSITIVE, okText, ok);
        // A null cancelText gives a one-button dialog. Non-null text with a null listener gives a
        // Cancel button that runs no action of its own.
        if (cancelText != null) {
            d.setButton(BUTTON_NEGATIVE, cancelText, cancel);
        }
        d.setCanceledOnTouchOutside(false);
        return d;
    }

    private static String getString(Context ctx, int res) {
        return ctx.getString(res);
    }

    public static ECAlertDialog buildAlert(Context ctx, String message, String okText, DialogInterface.OnClickListener ok) {
        return buildAlert(ctx, message, okText, null, ok, null);
    }

    /**
     * Uses the platform OK and Cancel strings, so the dialog has two buttons, but Cancel has no
     * listener.
     */
    public static ECAlertDialog buildAlert(Context ctx, String message, DialogInterface.OnClickListener ok) {
        return buildAlert(ctx, message, ctx.getString(android.R.string.ok), ctx.getString(android.R.string.cancel), ok, null);
    }

    /**
     * okText is a string resource id; the dialog has only the OK button.
     */
    public static ECAlertDialog buildAlert(Context ctx, String message, int okText, DialogInterface.OnClickListener ok) {
        return buildAlert(ctx, message, getString(ctx, okText), null, ok, null);
    }

    public static ECAlertDialog buildAlert(Context ctx, int message, int okText, DialogInterface.OnClickListener ok) {
        return buildAlert(ctx, getString(ctx, message), getString(ctx, okText), null, ok, null);
    }

    /**
     * The listeners arrive with cancel first and ok second. They are passed to the core builder in
     * the opposite order, because it takes ok first.
     */
    public static ECAlertDialog buildAlert(Context ctx, int message, DialogInterface.OnClickListener cancel,
                                           DialogInterface.OnClickListener ok) {
        return buildAlert(ctx, getString(ctx, message), ctx.getString(android.R.string.ok), ctx.getString(android.R.string.cancel), ok, cancel);
    }

    /**
     * Resource ids arrive as message, cancel text, then ok text. The core builder takes ok text
     * before cancel text, hence the reordering. An unknown id makes getString throw
     * Resources.NotFoundException.
     */
    public static ECAlertDialog buildAlert(Context ctx, int message, int cancelText, int okText,
                                           DialogInterface.OnClickListener cancel, DialogInterface.OnClickListener ok) {
        return buildAlert(ctx, getString(ctx, message), getString(ctx, okText), getString(ctx, cancelText), ok, cancel);
    }
}
