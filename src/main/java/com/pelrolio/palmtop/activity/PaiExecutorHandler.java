/*
 * Runs on the UI thread after either worker finishes: it closes the loading dialog, then lets the
 * activity parse the reply that the message code names.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** Hands the distribute order's executor list and assignment reply to the screen. */
class PaiExecutorHandler extends Handler {
	static final int EXECUTORS = 1, ASSIGNED = 2;
	private final PaiExecutorActivity activity;

	PaiExecutorHandler(PaiExecutorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingDialog.dismiss();
		try {
			// Any other code only closes the dialog; a parse failure becomes a toast.
			if (msg.what == EXECUTORS) activity.handleExecutorsResult();
			else if (msg.what == ASSIGNED) activity.handleAssignResult();
		} catch (JSONException e) {
			CommonUtils.showToast(activity, "数据解析失败");
		}
	}
}
