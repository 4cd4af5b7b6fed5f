/*
 * Continues the detail screen's submit once its image upload finishes: a null list closes the
 * loading dialog and stops, otherwise the file guids are kept and the order is submitted.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ImageUploadTask;

import org.json.JSONArray;

/** After the rectification photos are uploaded: submits with them, or reports the failure. */
class PmsDetailDUploadCallback implements ImageUploadTask.Callback {
	private final PmsPendingSortCheckDetailDActivity activity;

	PmsDetailDUploadCallback(PmsPendingSortCheckDetailDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploaded(JSONArray files) {
		if (files == null) {
			activity.loadingDialog.dismiss();
			CommonUtils.showToast(activity, "图片上传失败,无法提交!");
			return;
		}
		// Set before submitOrder runs, so the guids are already on the activity when that call
		// happens.
		activity.preCheckArray = PmsCheckRequest.guids(files);
		activity.submitOrder();
	}
}
