/*
 * Handles 退回. On a check screen it hands off to BCheckJobs.submit. Otherwise, once the approval
 * list is loaded and an opinion is written, it shows the loading dialog and sends "reject" on a
 * background DeclarationSubmitTask.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** 退回: checks the opinion, then sends the declaration back. */
class ButtonBClickListener implements View.OnClickListener {
	private final OcrmPendingEActivity activity;

	ButtonBClickListener(OcrmPendingEActivity activity) {
		this.activity = activity;
	}

	/**
	 * Non-null only when built with the second constructor, where activity is null.
	 */
	private PmsPendingSortCheckDetailBActivity check;

	ButtonBClickListener(PmsPendingSortCheckDetailBActivity check) {
		this.activity = null;
		this.check = check;
	}

	@Override
	public void onClick(View v) {
		if (check != null) {
			BCheckJobs.submit(check);
			return;
		}
		if (activity.approvalAdapter == null || activity.checkOpinionEmpty()) return;
		activity.loadingHelper.show();
		new Thread(new DeclarationSubmitTask(activity, "reject")).start();
	}
}
