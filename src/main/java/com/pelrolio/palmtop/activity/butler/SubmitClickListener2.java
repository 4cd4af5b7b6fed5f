package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** Submit: checks the form, then sends the confirmed fire-work application. */
class SubmitClickListener2 implements View.OnClickListener {
	private final ButlerPendingFireReportingActivity activity;

	SubmitClickListener2(ButlerPendingFireReportingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateInput()) return;
		activity.loadingHelper.show();
		activity.submitCreate();
	}
}
