package com.pelrolio.palmtop.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** "确定" of the patrol check's alert (no patrol register found): closes the dialog and the screen. */
class AlertConfirmListener implements DialogInterface.OnClickListener {
	private final Activity activity;
	private final AlertDialog alert;

	AlertConfirmListener(Activity activity, AlertDialog alert) {
		this.activity = activity;
		this.alert = alert;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		alert.dismiss();
		activity.finish();
	}
}
