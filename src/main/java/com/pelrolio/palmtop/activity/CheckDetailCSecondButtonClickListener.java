package com.pelrolio.palmtop.activity;

import android.view.View;

/** 提交: checks the raised orders, uploads the photos (then each order's attachments) and sends the check. */
class CheckDetailCSecondButtonClickListener implements View.OnClickListener {
	private final PmsPendingSortCheckDetailCActivity activity;

	CheckDetailCSecondButtonClickListener(PmsPendingSortCheckDetailCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.adapter == null || !activity.validateQuestions()) return;
		activity.progressDialog.show();
		activity.currentIndex = 0;
		activity.uploadPaths = activity.imageListView.getImageListPath();
		if (activity.uploadPaths.size() > 0) activity.uploadFile();
		else activity.uploadAttachments();
	}
}
