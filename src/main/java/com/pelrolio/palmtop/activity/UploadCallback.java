/*
 * Upload callback shared by two screens. Built for the maintenance record screen, it only forwards
 * to GcwbUploadCallback. Built for feedback, it either shows a failure toast or stores the
 * uploaded files and sends the form.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ImageUploadTask;

import org.json.JSONArray;

/** After the feedback's images are uploaded: sends the form with them, or reports the failure. */
class UploadCallback implements ImageUploadTask.Callback {
	private final FeedBackActivity activity;
	/**
	 * Set only by the maintenance record constructor, where activity stays null; whenever it is
	 * set, every call goes to it.
	 */
	private ImageUploadTask.Callback other;

	UploadCallback(PmsCreateGCWBActivity activity) {
		this.activity = null;
		this.other = new GcwbUploadCallback(activity);
	}

	UploadCallback(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploaded(JSONArray files) {
		if (other != null) {
			other.onUploaded(files);
			return;
		}
		if (files == null) {
			activity.requestHelper.dismiss();
			CommonUtils.showToast(activity, "图片上传失败");
		} else {
			// The whole returned array is kept as the form's images.
			activity.imageArray = files;
			activity.submitWithoutImages();
		}
	}
}
