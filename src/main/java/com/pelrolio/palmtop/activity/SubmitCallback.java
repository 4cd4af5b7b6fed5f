package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ImageUploadTask;

import org.json.JSONArray;

/** After the handling sheet's photos are uploaded: creates the sheet with them, or reports the failure. */
class SubmitCallback implements ImageUploadTask.Callback {
	private final PmsPunishSheetActivity activity;

	SubmitCallback(PmsPunishSheetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploaded(JSONArray files) {
		if (files == null) {
			activity.loader.dismiss();
			CommonUtils.showToast(activity, "图片上传失败,无法提交!");
			return;
		}
		activity.jsonItems = PmsCheckRequest.guids(files);
		activity.submitSheet();
	}
}
