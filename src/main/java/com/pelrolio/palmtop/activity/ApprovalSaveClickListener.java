/*
 * Hands a tap on the save button to the approval screen's submit method; any checking or sending
 * happens there.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** The save button: submits the approval. */
class ApprovalSaveClickListener implements View.OnClickListener {
	private final PmsPendingSortCheckDetailApprovalActivity activity;

	ApprovalSaveClickListener(PmsPendingSortCheckDetailApprovalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}
