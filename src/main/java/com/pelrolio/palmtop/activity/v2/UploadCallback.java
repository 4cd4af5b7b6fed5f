package com.pelrolio.palmtop.activity.v2;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ImageUploadTask;

import org.json.JSONArray;

/** The photos are uploaded: their records go with the question; a failed upload stops the submit. */
class UploadCallback implements ImageUploadTask.Callback {
	private final PmsCreatQuestionActivity activity;

	UploadCallback(PmsCreatQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploaded(JSONArray files) {
		if (files == null) {
			activity.dismissLoading();
			CommonUtils.showToast(activity, "图片上传失败，稍后重试");
			return;
		}
		activity.pendingText = files.toString();
		activity.submitQuestion();
	}
}
