/*
 * Opens the question list screen for the loaded maintenance record, passing the record and its
 * pre-check array as JSON strings.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.view.View;

/** The question row: shows the record's pre-check questions. */
class PmsMaintanceQuestionListClickListener implements View.OnClickListener {
	private final PmsPendingSortCheckDetailMaintanceActivity activity;

	PmsMaintanceQuestionListClickListener(PmsPendingSortCheckDetailMaintanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Taps do nothing until both the record detail and its pre-check array are loaded.
		if (activity.detailObject == null || activity.preCheckArray == null) return;
		Intent intent = new Intent(activity, PmsWBHistoryQuestionCheckListActivity.class);
		// The list screen parses "data" into rows and shows "title" in its bar.
		intent.putExtra("detail", activity.detailObject.toString());
		intent.putExtra("data", activity.preCheckArray.toString());
		intent.putExtra("title", "成品问题列表");
		activity.startActivity(intent);
	}
}
