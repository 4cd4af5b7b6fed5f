/*
 * Callback inside the loop that uploads each raised order's attachments. On success it writes the
 * returned files' guids into the order at currentIndex as AttachFiles. It then advances
 * currentIndex and calls uploadAttachments again for the next order.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ImageUploadTask;

import org.json.JSONArray;
import org.json.JSONException;

/** After one raised order's photos are uploaded: puts their records in the order and goes on with the next. */
class CheckDetailCAttachmentUploadHandler implements ImageUploadTask.Callback {
	private final PmsPendingSortCheckDetailCActivity activity;

	CheckDetailCAttachmentUploadHandler(PmsPendingSortCheckDetailCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploaded(JSONArray files) {
		// A failed upload ends the loop: the dialog is hidden, an error is shown, and currentIndex
		// stays on the failing order.
		if (files == null) {
			activity.progressDialog.dismiss();
			CommonUtils.showToast(activity, activity.getString(R.string.upload_file_error_msg));
			return;
		}
		try {
			// Stored as the guid array's text, not as a nested array.
			activity.distriOrders.getJSONObject(activity.currentIndex).put("AttachFiles", PmsCheckRequest.guids(files).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.currentIndex++;
		activity.uploadAttachments();
	}
}
