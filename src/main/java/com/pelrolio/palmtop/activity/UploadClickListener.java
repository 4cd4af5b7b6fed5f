/*
 * Starts the acceptance upload chain. It checks that photos are chosen and that the input passes,
 * then resets the collected file ids and the index and starts the first photo upload.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONArray;

/** 上传材料 (acceptance mode): uploads the chosen photos, then sends the acceptance with them. */
class UploadClickListener implements View.OnClickListener {
	private final PmsPendingSortAcceptDetailActivity activity;

	UploadClickListener(PmsPendingSortAcceptDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.attachmentList = activity.imageListView.getImageListPath();
		if (activity.attachmentList.isEmpty()) {
			CommonUtils.showToast(activity, "请先选择要上传的照片");
			return;
		}
		// A true result ends the click before the dialog shows or any upload starts.
		if (activity.checkAcceptInput()) return;
		activity.loadingDialog.show();
		// A fresh array and index zero keep a repeated tap from mixing in ids or a position from
		// an earlier try.
		activity.attachmentJsonArray = new JSONArray();
		activity.uploadIndex = 0;
		activity.startUploadImagesTask();
	}
}
