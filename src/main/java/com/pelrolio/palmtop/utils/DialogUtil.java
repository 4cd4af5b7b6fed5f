/*
 * Static helpers that pop up AlertDialogs with custom layouts. Each method builds a dialog, shows
 * it, puts its own layout on the window, fills the TextViews from the arguments and wires the taps
 * so that the dialog closes before the caller's listener runs. Nothing is kept between calls: each
 * call makes a new dialog that is referenced only from its own click handlers. Null listeners are
 * allowed and turn a tap into a plain close.
 */
package com.pelrolio.palmtop.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelrolio.palmtop.R;

/**
 * AlertDialog 工具类
 **/

public class DialogUtil {


    public static void showTwoSelectDialog(Context mContext, String tv1, String tv2, final View.OnClickListener clickListener1, final View.OnClickListener clickListener2) {

        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();

        // show() must come before setContentView, because the AlertDialog installs its default
        // layout when it is first shown and would replace a custom layout set earlier.
        dialog.show();

        dialog.getWindow().setContentView(R.layout.dialog_layout_paytype);

        // These lookups search the window content that was just set, so they only work after the
        // layout swap above.
        final TextView type1 = (TextView) dialog.findViewById(R.id.payType_type1);
        final TextView type2 = (TextView) dialog.findViewById(R.id.payType_type2);


        type1.setText(tv1);
        type2.setText(tv2);


        type1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the tapped TextView as v, so one listener can serve both
                // options by checking which view it is.
                dialog.dismiss();
                if (clickListener1 != null) {
                    clickListener1.onClick(v);
                }
            }
        });
        type2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                if (clickListener2 != null) {
                    clickListener2.onClick(v);
                }
            }
        });

    }


    /**
     * A two-button prompt where only the right button reports back; the left button just closes,
     * as does back or an outside tap, because cancelable stays at its default.
     */
    public static void showTwoDialog(Context mContext, String content, String leftText, String rightText, final View.OnClickListener rightClick) {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_layout_update);
        TextView contentTV = (TextView) dialog.findViewById(R.id.dialog_content);
        TextView leftTV = (TextView) dialog.findViewById(R.id.dialog_left);
        TextView rightTV = (TextView) dialog.findViewById(R.id.dialog_right);
        contentTV.setText(content);
        leftTV.setText(leftText);
        rightTV.setText(rightText);
        leftTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (rightClick!=null){
                    rightClick.onClick(v);
                }
            }
        });

    }


    /**
     * Same two-callback shape as showTwoSelectDialog plus a message line, but the dialog cannot be
     * closed with back or an outside tap, so the user must pick one of the two buttons.
     */
    public static void showPersionDialog(Context mContext,String content ,String tv1, String tv2, final View.OnClickListener clickListener1, final View.OnClickListener clickListener2) {

        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();

        dialog.show();
        dialog.setCancelable(false);
        dialog.getWindow().setContentView(R.layout.dialog_layout_permission);
        TextView contentTV = (TextView) dialog.findViewById(R.id.dialog_content);
        final TextView type1 = (TextView) dialog.findViewById(R.id.dialog_left);
        final TextView type2 = (TextView) dialog.findViewById(R.id.dialog_right);


        type1.setText(tv1);
        type2.setText(tv2);
        contentTV.setText(content);

        type1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (clickListener1 != null) {
                    clickListener1.onClick(v);
                }
            }
        });
        type2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (clickListener2 != null) {
                    clickListener2.onClick(v);
                }
            }
        });

    }


    /**
     * The layout is inflated here rather than set by resource id so that its root view can take
     * the click: a tap anywhere on the message closes the dialog and then calls clickListener1.
     */
    public static void showMessageDialog(Context mContext, String tv1, final View.OnClickListener clickListener1, DialogInterface.OnDismissListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        LayoutInflater factory = LayoutInflater.from(mContext);
        View view = factory.inflate(R.layout.dialog_layout_message, null);
        window.setContentView(view);
        final TextView type1 = (TextView) dialog.findViewById(R.id.dialog_content);
        type1.setText(tv1);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (clickListener1 != null) {
                    clickListener1.onClick(v);
                }
            }
        });
        // Although it is set after show, the dismiss listener still fires on every later close,
        // whether from the tap above or from back or an outside tap.
        dialog.setOnDismissListener(listener);

    }


}
