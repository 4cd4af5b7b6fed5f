package com.pelrolio.palmtop.activity.v2;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** "确定" of the order list's alert (no object info): closes the dialog and the screen. */
class DialogOkListener implements DialogInterface.OnClickListener {
	private final PmsPendingShowOrderActivity activity;
	private final AlertDialog dialog;

	DialogOkListener(PmsPendingShowOrderActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.dismiss();
		activity.returnResult();
	}
}
