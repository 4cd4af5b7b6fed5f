/*
 * Receives the result of an image upload for one of two screens. The preventive sheet stores the
 * file guids and starts its submit thread, while the check approval appends each file to
 * originalChecks and submits. A null files array means the upload failed and ends with a toast.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ImageUploadTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** After the approval's images are uploaded: submits with them, or reports the failure. */
class ImageUploadCallback implements ImageUploadTask.Callback {
	private final PmsPendingSortCheckDetailApprovalActivity activity;

	ImageUploadCallback(PmsPendingSortCheckDetailApprovalActivity activity) {
		this.activity = activity;
	}

	/**
	 * Set only by the second constructor; a non-null value selects the preventive path in
	 * onUploaded.
	 */
	private PmsPreventSheetActivity prevent;

	ImageUploadCallback(PmsPreventSheetActivity prevent) {
		this.activity = null;
		this.prevent = prevent;
	}

	@Override
	public void onUploaded(JSONArray files) {
		if (prevent != null) {
			if (files == null) {
				prevent.loadingHelper.dismiss();
				CommonUtils.showToast(prevent, "图片上传失败,无法提交!");
				return;
			}
			prevent.imageArray = PmsCheckRequest.guids(files);
			prevent.startSubmitThread();
			return;
		}
		if (files == null) {
			activity.progressDialog.dismiss();
			CommonUtils.showToast(activity, "图片上传失败,无法提交!");
			return;
		}
		// Uploaded files are appended to any existing checks rather than replacing them.
		if (activity.originalChecks == null) activity.originalChecks = new JSONArray();
		try {
			for (int i = 0; i < files.length(); i++) {
				JSONObject file = files.getJSONObject(i);
				// FileGuid takes the file's ID, or its Url when ID is absent.
				activity.originalChecks.put(new JSONObject().put("FileGuid", file.optString("ID", file.optString("Url"))));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Called even if the loop stopped on a JSONException, with whatever files were added
		// before it.
		activity.submitWithoutImages();
	}
}
