package com.pelrolio.palmtop.activity;

import android.view.View;

/** 退回: the opinion must be written, then the application goes back. */
class RejectClickListener implements View.OnClickListener {
	private final OcrmPendingIActivity activity;

	RejectClickListener(OcrmPendingIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.approvalAdapter == null || activity.validateOpinion()) return;
		activity.viewIndex = 2;
		activity.extraInfo = null;
		activity.fetchDetail.show();
		activity.submitOpinion();
	}
}
