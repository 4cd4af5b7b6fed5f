/*
 * Continues a chain that uploads each notice's photos in turn. On success it stores the files'
 * guids in the current notice's AttachFiles, moves noticeFileIndex on and calls
 * uploadNoticeAttachments for the next notice. A null file list ends the chain: the dialog is
 * closed and an upload-failure toast is shown.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ImageUploadTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** After one notice's photos are uploaded: puts their records in the sheet and goes on with the next. */
class NoticeUploadCallback implements ImageUploadTask.Callback {
	private final PmsPendingSortCheckDetailBActivity activity;

	NoticeUploadCallback(PmsPendingSortCheckDetailBActivity activity) {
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
			JSONObject notice = new JSONObject(activity.noticeArray.getString(activity.noticeFileIndex));
			notice.put("AttachFiles", PmsCheckRequest.guids(files));
			activity.noticeArray.put(activity.noticeFileIndex, notice);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The index advances even when the JSON step failed, so the chain goes on to the next
		// notice.
		activity.noticeFileIndex++;
		activity.uploadNoticeAttachments();
	}
}
