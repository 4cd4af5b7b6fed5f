/*
 * Builds a centered loading dialog from a fixed style and layout, and keeps the most recent one in
 * a static field. The instance methods work on that field, not on this: onWindowFocusChanged shows
 * its progress bar and setTitile returns it without using the argument.
 */
package com.caltavel.worknote.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import com.caltavel.worknote.R;

public class ProgressDialog extends Dialog {
    /**
     * Shared by all instances; each createDialog call replaces it, and it stays null until the
     * first call.
     */
    private static ProgressDialog progressDialog;

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public ProgressDialog(Context context) {
        super(context);
    }

    public static ProgressDialog createDialog(Context context) {
        progressDialog = new ProgressDialog(context, R.style.ProgressDialog);

        progressDialog.setContentView(R.layout.loading_dialog_view);

        // Places the dialog in the middle of the screen.
        progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        // The user can't dismiss it by tapping outside.
        progressDialog.setCanceledOnTouchOutside(false);

        return progressDialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Before any createDialog call there is no layout to search, so it returns early.
        if (progressDialog == null) {
            return;
        }

        ProgressBar progressBar = (ProgressBar) progressDialog.findViewById(R.id.progressBar);
        // Runs on every focus change, on gain and on loss, and makes the bar visible either way.
        progressBar.setVisibility(View.VISIBLE);
    }

    public ProgressDialog setTitile(String strTitle) {
        return progressDialog;
    }
}
