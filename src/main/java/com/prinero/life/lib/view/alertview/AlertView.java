/*
 * Builds a dialog whose content is one vertical column of text views: an optional bold title, an
 * optional message, destructive rows, other rows, then an optional bold cancel row. Each clickable
 * row keeps the position it was given during construction; a click notifies the item listener and
 * then dismisses the dialog, which in turn fires the optional dismiss listener. Style changes only
 * the window placement: ActionSheet pins the window to the bottom at full width, while Alert keeps
 * the dialog's default placement.
 */
package com.prinero.life.lib.view.alertview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * iOS-like alert / action sheet. Item positions count the destructive items first, then the
 * others, from 0; the cancel button reports -1. Listeners receive this AlertView as the object.
 */
public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    public static final int CANCELPOSITION = -1;

    /**
     * Text colour of ordinary rows and of the cancel row.
     */
    private static final int COLOR_NORMAL = 0xff007aff;
    /**
     * Text colour of destructive rows.
     */
    private static final int COLOR_DESTRUCTIVE = 0xffff3b30;

    private final Dialog dialog;
    private final OnAlertItemClickListener onItemClickListener;
    /**
     * Not final because it is set after construction; the dismiss callback built in the
     * constructor reads it at dismiss time, so a listener set later still fires.
     */
    private OnDismissListener onDismissListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnAlertItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        dialog = new Dialog(context);
        // Has to be requested before setContentView, which the platform enforces; it removes the
        // title bar so only the custom column shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (title != null) {
            TextView tv = text(context, title, Color.BLACK, 17);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            content.addView(tv);
        }
        if (msg != null) {
            content.addView(text(context, msg, 0xff666666, 14));
        }
        // One counter runs through both loops, so the numbering carries on: destructive {"Delete"}
        // and others {"Copy", "Move"} get positions 0, 1 and 2.
        int position = 0;
        if (destructive != null) {
            for (String item : destructive) {
                content.addView(item(context, item, COLOR_DESTRUCTIVE, position++));
            }
        }
        if (others != null) {
            for (String item : others) {
                content.addView(item(context, item, COLOR_NORMAL, position++));
            }
        }
        if (cancel != null) {
            TextView tv = item(context, cancel, COLOR_NORMAL, CANCELPOSITION);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            content.addView(tv);
        }
        dialog.setContentView(content);

        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the white column visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (style == Style.ActionSheet) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(AlertView.this);
                }
            }
        });
    }

    private TextView text(Context context, String s, int color, int sp) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        // 12 dp, truncated to whole pixels: at density 2.75 this is 33 px on every side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /**
     * position is final so the click listener can capture it; each row reports the number it was
     * built with.
     */
    private TextView item(Context context, String s, int color, final int position) {
        TextView tv = text(context, s, color, 16);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Runs before dismiss, so the listener still sees the dialog showing; dismiss
                    // then triggers the dismiss listener.
                    onItemClickListener.onAlertItemClick(AlertView.this, position);
                }
                dismiss();
            }
        });
        return tv;
    }

    public AlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        // One flag controls both the back key and taps outside the window.
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public AlertView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
