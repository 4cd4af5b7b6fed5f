/*
 * Dispatches the patrol-check screen's replies by code. DETAIL and SUBMITTED close the loading
 * dialog before they are handled. UPLOADED leaves the dialog as it is, so it stays up while
 * attachments are sent. Any JSON error closes the dialog and shows a parse-failure toast, and
 * unknown codes are ignored.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** Hands the patrol check's replies (detail by QR code, attachment upload, submit) to the screen. */
class OcrmPendingFHandler extends Handler {
	static final int DETAIL = 1, UPLOADED = 2, SUBMITTED = 3;
	private final OcrmPendingFActivity activity;

	OcrmPendingFHandler(OcrmPendingFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case DETAIL:
					activity.loadingHelper.dismiss();
					activity.handleDetailResponse();
					break;
				case UPLOADED:
					activity.handleUploadResponse();
					break;
				case SUBMITTED:
					activity.loadingHelper.dismiss();
					activity.handleSubmitResult();
					break;
				default:
					break;
			}
		} catch (JSONException e) {
			activity.loadingHelper.dismiss();
			CommonUtils.showToast(activity, "数据解析失败");
		}
	}
}
