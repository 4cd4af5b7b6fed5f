/*
 * Finishes the warranty-record upload step by turning each uploaded file into an attachment. Once
 * all are added, it hands off to commitQuestions.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.activity.v2.model.AttachFile;
import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ImageUploadTask;

import org.json.JSONArray;
import org.json.JSONObject;

/** The warranty record's photos are uploaded: they join its attachments and the record is sent. */
class GcwbUploadCallback implements ImageUploadTask.Callback {
	private final PmsCreateGCWBActivity activity;

	GcwbUploadCallback(PmsCreateGCWBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUploaded(JSONArray files) {
		// A null array means the upload failed: the dialog closes, a toast is shown and the record
		// is not sent.
		if (files == null) {
			activity.loadingDialog.dismiss();
			CommonUtils.showToast(activity, "图片上传失败");
			return;
		}
		for (int i = 0; i < files.length(); i++) {
			JSONObject f = files.optJSONObject(i);
			AttachFile attach = new AttachFile();
			attach.fileUrl = f.optString("Url");
			// When the server gives no "ID", the file's URL serves as its id.
			attach.id = f.optString("ID", attach.fileUrl);
			attach.name = f.optString("FileName");
			attach.attachType = "image";
			attach.uploaded = true;
			activity.attachments.add(attach);
		}
		// The local paths are cleared once their uploads exist as attachments, before the record
		// is committed.
		activity.imagePaths.clear();
		activity.commitQuestions();
	}
}
