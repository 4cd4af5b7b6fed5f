/*
 * Runs one step of a loop over dealArray. After the photos of the sheet at dealFileIndex upload,
 * their records go into that sheet's AttachFiles, the index advances and uploadDealAttachments
 * runs for the next sheet. A null file list ends the loop with a failure toast.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ImageUploadTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** After one handling sheet's photos are uploaded: puts their records in the sheet and goes on with the next. */
class DealUploadCallback implements ImageUploadTask.Callback {
	private final PmsPendingSortCheckDetailBActivity activity;

	DealUploadCallback(PmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploaded(JSONArray files) {
		if (files == null) {
			activity.uploadHelper.dismiss();
			CommonUtils.showToast(activity, "上传附件失败，未知错误");
			return;
		}
		try {
			// Entries are stored as JSON text, so each sheet is parsed, extended and written back
			// at the same index. A parse error skips the attachment, but the loop still advances.
			JSONObject deal = new JSONObject(activity.dealArray.getString(activity.dealFileIndex));
			deal.put("AttachFiles", PmsCheckRequest.guids(files));
			activity.dealArray.put(activity.dealFileIndex, deal);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.dealFileIndex++;
		activity.uploadDealAttachments();
	}
}
