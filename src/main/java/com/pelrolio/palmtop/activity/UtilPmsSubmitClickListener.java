package com.pelrolio.palmtop.activity;

import android.view.View;

/** 确定: checks the description and deadline, uploads the attachments one by one, then hands the order back. */
class UtilPmsSubmitClickListener implements View.OnClickListener {
	private final UtilPmsPendingSortCheckDetailActivity activity;

	UtilPmsSubmitClickListener(UtilPmsPendingSortCheckDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateInput()) return;
		if (activity.attachmentPaths == null || activity.attachmentPaths.isEmpty()) {
			activity.submitOrder();
			return;
		}
		activity.loadingDialog.show();
		activity.uploadIndex = 0;
		activity.uploadNextAttachment();
	}
}
