/*
 * Dispatches each reply of the pending complaint screen by code to its handling method. The
 * uploader dialog is closed before DETAIL, EXECUTORS, DISPATCHED and SUBMITTED are handled, and on
 * any JSON error, which also shows a parse-failure toast. IMAGES and UPLOADED leave it open, so an
 * upload run continues under it.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** Hands each reply of the pending complaint screen (detail, images, executors, dispatch, upload, submit) to it. */
class OrderMessageHandler extends Handler {
	static final int DETAIL = 1, IMAGES = 2, EXECUTORS = 3, DISPATCHED = 4, UPLOADED = 5, SUBMITTED = 6;
	private final OcrmPendingBActivity activity;

	OrderMessageHandler(OcrmPendingBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case DETAIL:
					activity.uploader.dismiss();
					activity.handleDetailResult();
					break;
				case IMAGES:
					activity.handleImageListResult();
					break;
				case EXECUTORS:
					activity.uploader.dismiss();
					activity.handleExecutorResult();
					break;
				case DISPATCHED:
					activity.uploader.dismiss();
					activity.handleDispatchResult();
					break;
				case UPLOADED:
					activity.handleUploadResult();
					break;
				case SUBMITTED:
					activity.uploader.dismiss();
					activity.handleSubmitResult();
					break;
				// Unknown codes are ignored and leave the dialog as it is.
				default:
					break;
			}
		} catch (JSONException e) {
			activity.uploader.dismiss();
			CommonUtils.showToast(activity, "数据解析失败");
		}
	}
}
