/*
 * Handles OK on the rework prompt: buildSubmitData packs the approval detail and the given
 * question IDs into the Maintenance extra for the warranty form.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/** 开返工单: opens the rework order form with the disqualified questions, then closes the approval. */
class ConfirmOkListener implements View.OnClickListener {
	private final PmsPendingSortCheckDetailApprovalActivity activity;
	private final ArrayList questionIds;

	ConfirmOkListener(PmsPendingSortCheckDetailApprovalActivity activity, ArrayList questionIds) {
		this.activity = activity;
		this.questionIds = questionIds;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PmsCreateGCWBActivity.class);
		intent.putExtra("Maintenance", activity.buildSubmitData(activity.detailObject, questionIds));
		activity.startActivity(intent);
		// Finishing right after startActivity means that leaving the form does not return to this
		// approval.
		activity.finishWithRefresh();
	}
}
