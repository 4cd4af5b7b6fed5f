/*
 * Checks that a plan id was loaded and that a result was typed; if either is missing it shows a
 * toast and stops. Otherwise it shows the loading dialog and resets the upload state the activity
 * shares with UploadFileTask and SubmitTask. It then either submits at once or starts the first
 * photo upload.
 */
package com.pelrolio.palmtop.activity.vacanthousing;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;

/** Submit: needs a loaded plan and a result; uploads the photos one by one, then records the maintenance. */
class SubmitClickListener implements View.OnClickListener {
	private final VacantHousing activity;

	SubmitClickListener(VacantHousing activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.isEmpty(activity.emptyHousePlanId)) {
			CommonUtils.showToast(activity, "未获取到空置房维护计划");
			return;
		}
		if (CommonUtils.isEmpty(activity.resultEdit.getText().toString())) {
			CommonUtils.showToast(activity, "维护结果不能为空");
			return;
		}
		activity.loading.show();
		// Copies the picked paths, so later picks don't change this queue. uploadIndex 0 makes
		// UploadFileTask read the first file, and fileIdArray collects the ids that SubmitTask
		// sends.
		activity.localFiles = new ArrayList(activity.imageListView.getImageListPath());
		activity.uploadedFileIds = new ArrayList();
		activity.fileIdArray = new JSONArray();
		activity.uploadIndex = 0;
		// With no photos there is nothing to upload, so the order is recorded straight away with
		// an empty FileIds array.
		if (activity.localFiles.isEmpty()) {
			activity.submitWork();
		} else {
			activity.uploadNextFile();
		}
	}
}
