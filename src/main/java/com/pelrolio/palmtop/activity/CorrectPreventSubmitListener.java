package com.pelrolio.palmtop.activity;

import android.view.View;

/** 提交: checks the form, uploads the photos if any, then sends the notice. */
class CorrectPreventSubmitListener implements View.OnClickListener {
	private final PmsCorrectPreventActivity activity;

	CorrectPreventSubmitListener(PmsCorrectPreventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateInput()) return;
		activity.loadingHelper.show();
		activity.imageList = activity.cacheListView.getImageListPath();
		if (activity.imageList.size() > 0) activity.uploadImages();
		else activity.loadDetailData();
	}
}
