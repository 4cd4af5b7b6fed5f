/*
 * Runs when the rework prompt is dismissed without a choice: the approval closes through
 * finishWithRefresh, the same exit the OK path uses.
 */
package com.pelrolio.palmtop.activity;

import android.content.DialogInterface;

/** No rework order wanted: closes the approval. */
class ConfirmCancelListener implements DialogInterface.OnCancelListener {
	private final PmsPendingSortCheckDetailApprovalActivity activity;

	ConfirmCancelListener(PmsPendingSortCheckDetailApprovalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finishWithRefresh();
	}
}
