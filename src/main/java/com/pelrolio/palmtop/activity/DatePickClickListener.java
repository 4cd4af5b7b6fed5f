package com.pelrolio.palmtop.activity;

import android.view.View;

/** The end date: opens the date picker. */
class DatePickClickListener implements View.OnClickListener {
	private final PmsJobPreviewActivity activity;

	DatePickClickListener(PmsJobPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDatePicker();
	}
}
