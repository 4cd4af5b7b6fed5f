/*
 * Dispatches by message code, with DETAIL and SUBMITTED each calling the matching result method on
 * the screen; a JSON parse failure in either ends in a toast rather than escaping the handler.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** Hands the inquiry's detail and reply results to the screen. */
class DetailHandler extends Handler {
	static final int DETAIL = 1, SUBMITTED = 2;
	private final OcrmPendingAActivity activity;

	DetailHandler(OcrmPendingAActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Dismissed for every message, unknown codes included, before any parsing starts.
		activity.loadingHelper.dismiss();
		try {
			if (msg.what == DETAIL) {
				activity.onDetailResult();
			} else if (msg.what == SUBMITTED) {
				activity.onSubmitResult();
			}
		} catch (JSONException e) {
			CommonUtils.showToast(activity, "数据解析失败");
		}
	}
}
