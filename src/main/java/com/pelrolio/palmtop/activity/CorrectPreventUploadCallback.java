/*
 * Continues the submit after the photo upload. A null result dismisses the loading indicator and
 * stops with a toast.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ImageUploadTask;

import org.json.JSONArray;

/** After the notice's photos are uploaded: submits with them, or reports the failure. */
class CorrectPreventUploadCallback implements ImageUploadTask.Callback {
	private final PmsCorrectPreventActivity activity;

	CorrectPreventUploadCallback(PmsCorrectPreventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploaded(JSONArray files) {
		if (files == null) {
			activity.loadingHelper.dismiss();
			CommonUtils.showToast(activity, "图片上传失败,无法提交!");
			return;
		}
		// On success, PmsCheckRequest.guids converts the files into imagesArray, and
		// loadDetailData continues, the same call the submit button makes when there are no
		// photos.
		activity.imagesArray = PmsCheckRequest.guids(files);
		activity.loadDetailData();
	}
}
