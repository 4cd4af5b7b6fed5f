package com.pelrolio.palmtop.activity.vacanthousing;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** The message dialog's OK button: closes the dialog, the screen stays. */
class DialogButtonListener implements DialogInterface.OnClickListener {
	private final VacantHousing activity;
	private final AlertDialog dialog;

	DialogButtonListener(VacantHousing activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.dismiss();
	}
}
