/*
 * Called once for each problem's upload. On success it stores that problem's file ids in
 * distriOrdersCopy at attachIndex, advances the index and calls uploadAttachments again. This
 * chains the uploads one problem at a time.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ImageUploadTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One problem's files are uploaded: the copy sent to the server gets their ids; then the next problem's. */
class AttachUploadCallback implements ImageUploadTask.Callback {
	private final PmsPendingSortDetailNextActivity activity;

	AttachUploadCallback(PmsPendingSortDetailNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploaded(JSONArray files) {
		// A null result ends the chain: the progress indicator is closed and the index is not
		// advanced.
		if (files == null) {
			activity.progressHelper.dismiss();
			CommonUtils.showToast(activity, "上传附件失败");
			return;
		}
		try {
			JSONArray guids = new JSONArray();
			for (int i = 0; i < files.length(); i++) {
				JSONObject file = files.getJSONObject(i);
				// Uses the file's ID, or its Url when ID is missing; for example, {"Url":"a.jpg"}
				// gives FileGuid a.jpg.
				guids.put(new JSONObject().put("FileGuid", file.optString("ID", file.optString("Url"))));
			}
			activity.distriOrdersCopy.getJSONObject(activity.attachIndex).put("AttachFiles", guids);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Advanced even after a JSONException, so the chain moves on to the next problem.
		activity.attachIndex++;
		activity.uploadAttachments();
	}
}
