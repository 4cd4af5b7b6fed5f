package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ImageUploadTask;

import org.json.JSONArray;

/** After the check's photos are uploaded: keeps their records and goes on with the orders' attachments. */
class CheckDetailCUploadHandler implements ImageUploadTask.Callback {
	private final PmsPendingSortCheckDetailCActivity activity;

	CheckDetailCUploadHandler(PmsPendingSortCheckDetailCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploaded(JSONArray files) {
		if (files == null) {
			activity.progressDialog.dismiss();
			CommonUtils.showToast(activity, activity.getString(R.string.upload_file_error_msg));
			return;
		}
		activity.uploadedFiles = PmsCheckRequest.guids(files);
		activity.uploadAttachments();
	}
}
