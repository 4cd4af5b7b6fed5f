package com.pelrolio.palmtop.activity;

import android.content.DialogInterface;

/** The date picker closed: loads the list again for the shown dates. */
class DatePickDismissListener implements DialogInterface.OnDismissListener {
	private final PmsJobPreviewActivity activity;

	DatePickDismissListener(PmsJobPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.requestHelper.show();
		activity.onHeaderRefresh(activity.refreshView);
	}
}
