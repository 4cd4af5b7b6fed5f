package com.pelrolio.palmtop.activity;

import android.view.View;

/** 退回: the opinion must be written, then the acceptance goes back. */
class ButtonBClick implements View.OnClickListener {
	private final OcrmPendingGActivity activity;

	ButtonBClick(OcrmPendingGActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.approvalAdapter == null || activity.isOpinionEmpty()) return;
		activity.loadingHelper.show();
		new Thread(new SubmitTask2(activity, "reject", null)).start();
	}
}
