package com.pelrolio.palmtop.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/** "确定" of a result dialog: closes the dialog and the screen. */
class DialogOkListener implements DialogInterface.OnClickListener {
	private final Activity activity;
	private final AlertDialog dialog;

	DialogOkListener(Activity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
