package com.pelrolio.palmtop.activity;

import android.view.View;

import org.json.JSONArray;

/** 完工 / 验收: checks the mode's fields, uploads the chosen photos one by one, then sends the deal or the acceptance. */
class FinishClickListener implements View.OnClickListener {
	private final PmsPendingSortAcceptDetailActivity activity;

	FinishClickListener(PmsPendingSortAcceptDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.materialEdit.isEnabled() ? activity.checkMaterialInput() : activity.checkAcceptInput()) return;
		activity.loadingDialog.show();
		activity.attachmentJsonArray = new JSONArray();
		activity.uploadIndex = 0;
		activity.attachmentList = activity.imageListView.getImageListPath();
		if (activity.attachmentList.size() > 0) activity.startUploadImagesTask();
		else if (activity.materialEdit.isEnabled()) activity.startSaveTask();
		else activity.startSubmitTask();
	}
}
