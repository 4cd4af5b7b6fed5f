/*
 * Opens the question list for the record, passing the detail and the pre-checks as JSON strings
 * under a fixed title.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.view.View;

/** The question row: shows the record's pre-check questions. */
class ConstructionQuestionListClickListener implements View.OnClickListener {
	private final PmsPendingSortCheckDetailConstructionActivity activity;

	ConstructionQuestionListClickListener(PmsPendingSortCheckDetailConstructionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A tap while either value is still null does nothing, so the list is never started with a
		// missing extra.
		if (activity.detailObject == null || activity.preChecks == null) return;
		Intent intent = new Intent(activity, PmsWBHistoryQuestionCheckListActivity.class);
		intent.putExtra("detail", activity.detailObject.toString());
		intent.putExtra("data", activity.preChecks.toString());
		intent.putExtra("title", "成品问题列表");
		activity.startActivity(intent);
	}
}
