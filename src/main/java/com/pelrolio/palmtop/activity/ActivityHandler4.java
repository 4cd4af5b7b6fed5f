/*
 * Routes each reply code the acceptance screen posts to that screen's matching handler. A
 * JSONException thrown by any of those handlers becomes a toast instead of a crash.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** Hands the decoration acceptance's replies (detail, executors, approval step) to the screen. */
class ActivityHandler4 extends Handler {
	static final int DETAIL = 1, EXECUTORS = 2, SUBMITTED = 3;
	private final OcrmPendingGActivity activity;

	ActivityHandler4(OcrmPendingGActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Hidden before dispatch, so it goes away for every code, including unknown codes and
		// parse failures.
		activity.loadingHelper.dismiss();
		try {
			if (msg.what == DETAIL) activity.handleDetail();
			else if (msg.what == EXECUTORS) activity.handleExecutors();
			else if (msg.what == SUBMITTED) activity.handleSubmitResult();
		} catch (JSONException e) {
			CommonUtils.showToast(activity, "数据解析失败");
		}
	}
}
