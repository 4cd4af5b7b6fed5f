/*
 * Routes the against-order screen's two reply codes, the loaded data and the submit result, to the
 * screen's handlers. A JSONException from either handler becomes a toast.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** Hands the against order's replies (surveyors, submit) to the screen. */
class AgainstOrderHandler extends Handler {
	static final int LOADED = 1, SUBMITTED = 2;
	private final AgainstOrderActivity activity;

	AgainstOrderHandler(AgainstOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Hidden first for every code, so the indicator does not stay up after a parse failure.
		activity.requestHelper.dismiss();
		try {
			if (msg.what == LOADED) activity.handleLoadResult();
			else if (msg.what == SUBMITTED) activity.handleSubmitResult();
		} catch (JSONException e) {
			CommonUtils.showToast(activity, "数据解析失败");
		}
	}
}
