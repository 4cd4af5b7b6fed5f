package com.pelrolio.palmtop.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** "确定" of the no-order alert: closes the dialog and returns to the pending menu. */
class DialogConfirmListener implements DialogInterface.OnClickListener {
	private final PmsPendingSortListActivity activity;
	private final AlertDialog dialog;

	DialogConfirmListener(PmsPendingSortListActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.dismiss();
		activity.finishWithResult();
	}
}
