/*
 * On success, appends each uploaded file to the activity's pending array as a FileGuid entry, then
 * starts the attachment upload stage.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ImageUploadTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The deal record's own images are uploaded: keeps their ids, then uploads the problems' files. */
class PendingUploadCallback implements ImageUploadTask.Callback {
	private final PmsPendingSortDetailNextActivity activity;

	PendingUploadCallback(PmsPendingSortDetailNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploaded(JSONArray files) {
		// A null result means the upload failed: the dialog closes and the chain stops here.
		if (files == null) {
			activity.progressHelper.dismiss();
			CommonUtils.showToast(activity, "图片上传失败,无法提交!");
			return;
		}
		try {
			for (int i = 0; i < files.length(); i++) {
				JSONObject file = files.getJSONObject(i);
				// Uses the file's ID, or its Url when ID is absent.
				activity.pendingOrders.put(new JSONObject().put("FileGuid", file.optString("ID", file.optString("Url"))));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.uploadAttachments();
	}
}
