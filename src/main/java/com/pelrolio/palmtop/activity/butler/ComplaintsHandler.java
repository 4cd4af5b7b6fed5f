/*
 * Receives the messages that the two complaint loads send after storing their replies, so the
 * screen is updated on the handler's thread instead of the worker's.
 */
package com.pelrolio.palmtop.activity.butler;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** Passes the complaint history loads back to the screen: 1 shows the detail, 2 the images. */
class ComplaintsHandler extends Handler {
	static final int DETAIL = 1;
	static final int IMAGES = 2;
	private final ButlerHistoryCustomerComplaintsActivity activity;

	ComplaintsHandler(ButlerHistoryCustomerComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading dialog is closed for every message, including unknown codes, and a null
		// helper is skipped.
		if (activity.loadingHelper != null) {
			activity.loadingHelper.dismiss();
		}
		if (msg.what == DETAIL) {
			try {
				activity.showDetail();
			} catch (JSONException e) {
				CommonUtils.showToast(activity, "投诉内容获取失败");
			}
		} else if (msg.what == IMAGES) {
			activity.showImages();
		}
	}
}
