/*
 * Builds its layout in code: a vertical container holding a centred message and a row of two
 * equal-width buttons. Callers set the text with setMessage and the action with
 * setOnConfirmListener. Cancel only cancels the dialog. Confirm first dismisses it and then calls
 * the listener, if one is set, with the button as the view.
 */
package com.pelrolio.palmtop.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A yes/no prompt: a message with 确定 (runs the confirm listener, then closes) and 取消 (cancels the dialog). */
public class MessageDialog extends Dialog {
	private final TextView messageView;
	private View.OnClickListener confirmListener;

	public MessageDialog(Context context, int theme) {
		super(context, theme);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		// 16dp converted to pixels, for example 32 at density 2.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		root.setPadding(pad, pad, pad, pad);
		messageView = new TextView(context);
		messageView.setGravity(Gravity.CENTER);
		root.addView(messageView);
		LinearLayout buttons = new LinearLayout(context);
		Button cancel = new Button(context);
		cancel.setText("取消");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		Button ok = new Button(context);
		ok.setText("确定");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				// The dialog is already dismissed by the time the listener runs.
				if (confirmListener != null) confirmListener.onClick(v);
			}
		});
		// Width 0 with weight 1 splits the row evenly; the copy gives each button its own params
		// object.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		buttons.addView(cancel, lp);
		buttons.addView(ok, new LinearLayout.LayoutParams(lp));
		root.addView(buttons);
		setContentView(root);
		// Touching outside the dialog does not close it.
		setCanceledOnTouchOutside(false);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setOnConfirmListener(View.OnClickListener listener) {
		confirmListener = listener;
	}
}
