/*
 * Routes each finished worker request, by message code, to the pending repair screen's matching
 * result method on the handler's thread. The image list and single-upload codes leave the progress
 * dialog as it is. The other codes dismiss it before their result method runs.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** Hands each reply of the pending repair screen (detail, images, assignees, assign, upload, submit) to it. */
class UiHandlerCallback extends Handler {
	/**
	 * Message codes sent by the screen's worker runnables; UploadAttachmentTask, for example,
	 * sends UPLOADED.
	 */
	static final int DETAIL = 1, IMAGES = 2, ASSIGNEES = 3, ASSIGNED = 4, UPLOADED = 5, SUBMITTED = 6;
	private final OcrmPendingCActivity activity;

	UiHandlerCallback(OcrmPendingCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case DETAIL:
					activity.uploadHelper.dismiss();
					activity.handleHistoryResult();
					break;
				case IMAGES:
					activity.handleImageListResult();
					break;
				case ASSIGNEES:
					activity.uploadHelper.dismiss();
					activity.handleAssigneeResult();
					break;
				case ASSIGNED:
					activity.uploadHelper.dismiss();
					activity.handleAssignResult();
					break;
				case UPLOADED:
					activity.handleUploadResult();
					break;
				case SUBMITTED:
					activity.uploadHelper.dismiss();
					activity.handleRepairSubmitResult();
					break;
				default:
					break;
			}
		} catch (JSONException e) {
			// A JSON parse failure in any result method dismisses the dialog, including on the
			// codes that otherwise leave it up, and shows a parse-failed toast.
			activity.uploadHelper.dismiss();
			CommonUtils.showToast(activity, "数据解析失败");
		}
	}
}
