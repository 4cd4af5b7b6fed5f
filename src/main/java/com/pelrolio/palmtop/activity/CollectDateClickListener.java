/*
 * A tap on the collect-month field only asks the activity to show its date picker.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** The collect-month field opens the month picker. */
class CollectDateClickListener implements View.OnClickListener {
	private final QRDataCollectActivity activity;

	CollectDateClickListener(QRDataCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDatePicker();
	}
}
