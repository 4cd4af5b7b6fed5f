package com.pelrolio.palmtop.activity;

import android.view.View;

/** The save button: stores the filled fields on the server without committing the confirmation. */
class PmsMaintanceSaveClickListener implements View.OnClickListener {
	private final PmsPendingSortCheckDetailMaintanceActivity activity;

	PmsMaintanceSaveClickListener(PmsPendingSortCheckDetailMaintanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.detailObject == null) return;
		if (activity.loadingDialog != null) activity.loadingDialog.show();
		new Thread(new PmsMaintanceSubmitTask(activity, false)).start();
	}
}
