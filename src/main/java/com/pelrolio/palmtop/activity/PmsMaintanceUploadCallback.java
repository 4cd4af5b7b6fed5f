/*
 * Continues the confirmation's submit once its images are uploaded. Each returned file is appended
 * to existingItems as a FileGuid entry, then submitOrder is called. A null list stops the submit
 * with a toast.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ImageUploadTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** After the confirmation's images are uploaded: submits with them, or reports the failure. */
class PmsMaintanceUploadCallback implements ImageUploadTask.Callback {
	private final PmsPendingSortCheckDetailMaintanceActivity activity;

	PmsMaintanceUploadCallback(PmsPendingSortCheckDetailMaintanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploaded(JSONArray files) {
		if (files == null) {
			CommonUtils.showToast(activity, "图片上传失败,无法提交!");
			return;
		}
		// Created on first use, so new files are added after any items the record already had.
		if (activity.existingItems == null) activity.existingItems = new JSONArray();
		try {
			for (int i = 0; i < files.length(); i++) {
				JSONObject file = files.getJSONObject(i);
				// Uses the file's ID and falls back to its Url when ID is missing; for example
				// {"Url":"u"} becomes {"FileGuid":"u"}.
				activity.existingItems.put(new JSONObject().put("FileGuid", file.optString("ID", file.optString("Url"))));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.submitOrder();
	}
}
