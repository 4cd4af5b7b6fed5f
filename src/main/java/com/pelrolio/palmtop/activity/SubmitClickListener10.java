package com.pelrolio.palmtop.activity;

import android.view.View;

/** 提交: checks the required fields, uploads the photos if any, then creates the sheet. */
class SubmitClickListener10 implements View.OnClickListener {
	private final PmsPunishSheetActivity activity;

	SubmitClickListener10(PmsPunishSheetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isInputInvalid()) return;
		activity.loader.show();
		activity.submitUserList = activity.cacheImageListView.getImageListPath();
		if (activity.submitUserList.size() > 0) activity.uploadImages();
		else activity.submitSheet();
	}
}
