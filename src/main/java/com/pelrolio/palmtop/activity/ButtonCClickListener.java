package com.pelrolio.palmtop.activity;

import android.view.View;

/** 转交: checks the opinion, then lists the people it can be passed on to. */
class ButtonCClickListener implements View.OnClickListener {
	private final OcrmPendingEActivity activity;

	ButtonCClickListener(OcrmPendingEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.approvalAdapter == null || activity.checkOpinionEmpty()) return;
		activity.loadingHelper.show();
		activity.loadApprovers();
	}
}
