package com.pelrolio.palmtop.activity;

import android.view.View;

/** The submit button: checks the form, uploads the photos one by one, then sends the sheet. */
class CheckDetailButtonClickListener implements View.OnClickListener {
	private final PMSBHGCreateActivity activity;

	CheckDetailButtonClickListener(PMSBHGCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateInput()) return;
		activity.loadingHelper.show();
		activity.attachmentList = activity.imageListView.getImageListPath();
		activity.uploadIndex = 0;
		activity.fileGuidArray = null;
		if (activity.attachmentList != null && activity.attachmentList.size() > 0) activity.startUploadLoop();
		else activity.startCreateRequest();
	}
}
