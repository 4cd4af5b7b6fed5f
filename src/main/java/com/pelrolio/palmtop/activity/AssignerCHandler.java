/*
 * Routes the assignment screen's two reply codes to its handlers: LOADED goes to populateUsers and
 * SUBMITTED goes to handleSubmitResult. A JSONException from either handler becomes a toast.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** Hands the assignment screen's replies (the house's people, the assignment) to the screen. */
class AssignerCHandler extends Handler {
	static final int LOADED = 1, SUBMITTED = 2;
	private final OcrmAssignerCActivity activity;

	AssignerCHandler(OcrmAssignerCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Dismissed before dispatch, so the loader closes on every reply, including one that fails
		// to parse.
		activity.loader.dismiss();
		try {
			if (msg.what == LOADED) activity.populateUsers();
			else if (msg.what == SUBMITTED) activity.handleSubmitResult();
		} catch (JSONException e) {
			CommonUtils.showToast(activity, "数据解析失败");
		}
	}
}
