/*
 * Dispatches the corrective-order acceptance screen's replies to the matching parse method by
 * message code. The loading dialog is closed for executor and submit replies, and on any JSON
 * error, which also shows a parse-failure toast. Upload and image replies leave the dialog as it
 * is.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** Hands the corrective order's replies (executors, uploaded file, submit, images) to the screen. */
class MessageHandler3 extends Handler {
	static final int EXECUTORS = 1, UPLOADED = 2, SUBMITTED = 3, IMAGES = 4;
	private final PmsPendingSortAcceptDetailActivity activity;

	MessageHandler3(PmsPendingSortAcceptDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case EXECUTORS:
					activity.loadingDialog.dismiss();
					activity.parseExecutorList();
					break;
				case UPLOADED:
					activity.handleAttachmentUploadResult();
					break;
				case SUBMITTED:
					activity.loadingDialog.dismiss();
					activity.handleSubmitResult();
					break;
				case IMAGES:
					activity.parseImageList();
					break;
				// Unknown codes, 0 among them, are ignored.
				default:
					break;
			}
		} catch (JSONException e) {
			activity.loadingDialog.dismiss();
			CommonUtils.showToast(activity, "数据解析失败");
		}
	}
}
