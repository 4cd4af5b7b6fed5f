package com.pelrolio.palmtop.activity;

import android.view.View;

/** 转交: the opinion must be written, then anyone who handles orders can be chosen. */
class SaveClickListener implements View.OnClickListener {
	private final OcrmPendingIActivity activity;

	SaveClickListener(OcrmPendingIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.approvalAdapter == null || activity.validateOpinion()) return;
		activity.viewIndex = 1;
		activity.fetchDetail.show();
		activity.fetchUsers();
	}
}
