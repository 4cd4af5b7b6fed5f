/*
 * Handles 同意. On a check screen it only runs BCheckJobs.allQualified. Otherwise it needs the
 * approval list loaded and an opinion written, then clears pendingId and submits.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** 同意: checks the opinion, then sends the approval. */
class ButtonAClickListener implements View.OnClickListener {
	private final OcrmPendingEActivity activity;

	ButtonAClickListener(OcrmPendingEActivity activity) {
		this.activity = activity;
	}

	/**
	 * Set only by the second constructor, where activity is null; whether it is set decides which
	 * branch onClick takes.
	 */
	private PmsPendingSortCheckDetailBActivity check;

	ButtonAClickListener(PmsPendingSortCheckDetailBActivity check) {
		this.activity = null;
		this.check = check;
	}

	@Override
	public void onClick(View v) {
		if (check != null) {
			BCheckJobs.allQualified(check);
			return;
		}
		if (activity.approvalAdapter == null || activity.checkOpinionEmpty()) return;
		activity.pendingId = null;
		activity.loadingHelper.show();
		activity.submit();
	}
}
