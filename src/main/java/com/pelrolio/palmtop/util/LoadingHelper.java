package com.pelrolio.palmtop.util;

import android.app.ProgressDialog;
import android.content.Context;

/** The "loading" dialog of the older screens. */
public class LoadingHelper {
	private final ProgressDialog dialog;

	public LoadingHelper(Context context) {
		dialog = new ProgressDialog(context);
		dialog.setMessage("正在加载...");
		dialog.setCancelable(false);
	}

	public void show() {
		if (!dialog.isShowing()) {
			try {
				dialog.show();
			} catch (RuntimeException finishing) {
				// the screen is already gone
			}
		}
	}

	public void showLoading() {
		show();
	}

	public void start() {
		show();
	}

	public void init() {
		show();
	}

	public void dismiss() {
		if (dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (RuntimeException finishing) {
				// the screen is already gone
			}
		}
	}

	public void dismissLoading() {
		dismiss();
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}
}
