/*
 * Links the image upload to the submit. Uploaded file records become FileGuid entries, are stored
 * as existingFiles, and then submitInBackground runs.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ImageUploadTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** After the confirmation's images are uploaded: sends the confirmation with them, or reports the failure. */
class ConstructionUploadHandler implements ImageUploadTask.Callback {
	private final PmsPendingSortCheckDetailConstructionActivity activity;

	ConstructionUploadHandler(PmsPendingSortCheckDetailConstructionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploaded(JSONArray files) {
		// A null result means the upload failed: the dialog the commit button showed is dismissed
		// and nothing is sent.
		if (files == null) {
			activity.progressDialog.dismiss();
			CommonUtils.showToast(activity, "图片上传失败,无法提交!");
			return;
		}
		JSONArray guids = new JSONArray();
		try {
			for (int i = 0; i < files.length(); i++) {
				JSONObject file = files.getJSONObject(i);
				// Uses the file's ID, falling back to its Url: {ID:"a1"} gives FileGuid "a1",
				// {Url:"u"} gives "u", and a record with neither gives "".
				guids.put(new JSONObject().put("FileGuid", file.optString("ID", file.optString("Url"))));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Replaces any earlier existingFiles instead of adding to them.
		activity.existingFiles = guids;
		activity.submitInBackground();
	}
}
