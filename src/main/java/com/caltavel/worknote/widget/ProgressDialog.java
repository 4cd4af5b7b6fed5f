package com.caltavel.worknote.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import com.caltavel.worknote.R;

public class ProgressDialog extends Dialog {
    /**
     * Holds only the most recently created dialog. Each createDialog call replaces it, and
     * onWindowFocusChanged on any instance acts on this one.
     */
    private static ProgressDialog ProgressDialog;

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public ProgressDialog(Context context) {
        super(context);
    }

    /**
     * Uses the ProgressDialog theme and the loading layout. Touching outside does not cancel it,
     * but the back key still can by the Dialog default.
     */
    public static ProgressDialog createDialog(Context context) {
        ProgressDialog = new ProgressDialog(context, R.style.ProgressDialog);

        ProgressDialog.setContentView(R.layout.loading_dialog_view);

        ProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        ProgressDialog.setCanceledOnTouchOutside(false);

        return ProgressDialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (ProgressDialog == null) {
            return;
        }

        ProgressBar imageView = (ProgressBar) ProgressDialog.findViewById(R.id.progressBar);
        imageView.setVisibility(View.VISIBLE);
    }

    public ProgressDialog setTitile(String strTitle) {
        return ProgressDialog;
    }
}
