/*
 * Opens the pre-check question list for an approval. The tap is ignored until the detail and its
 * preChecks have loaded. The list, the current result value and the record's ID are then passed
 * on, and the answer comes back under the activity's requestCode.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.view.View;

/** The question row: opens the record's pre-check questions to give each one its acceptance result. */
class QuestionListClickListener implements View.OnClickListener {
	private final PmsPendingSortCheckDetailApprovalActivity activity;

	QuestionListClickListener(PmsPendingSortCheckDetailApprovalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.detailObject == null || activity.preChecks == null) return;
		Intent intent = new Intent(activity, PmsShowGCWBQuestionListActivity.class);
		intent.putExtra("QuestionList", activity.preChecks.toString());
		intent.putExtra("QuestionResultValue", activity.maintenanceResult);
		intent.putExtra("MaintenanceID", activity.detailObject.optString("ID"));
		intent.putExtra("display_result_btn", "0");
		activity.startActivityForResult(intent, activity.requestCode);
	}
}
