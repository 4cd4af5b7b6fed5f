package com.pelrolio.palmtop.activity;

import android.view.View;

/** 转交: the opinion must be written, then the people it can go to are listed. */
class ButtonCClick implements View.OnClickListener {
	private final OcrmPendingGActivity activity;

	ButtonCClick(OcrmPendingGActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.approvalAdapter == null || activity.isOpinionEmpty()) return;
		activity.loadingHelper.show();
		activity.requestExecutors();
	}
}
