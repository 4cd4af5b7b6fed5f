/*
 * Runs when a fire-work request finishes and chooses the activity's result method by msg.what. It
 * dismisses fetchDetail on every path, including unknown codes and JSON parse failures.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** Hands the fire-work application's replies (detail, people to pass it on to, approval step) to the screen. */
class IActivityHandler extends Handler {
	static final int DETAIL = 1, USERS = 2, SUBMITTED = 3;
	private final OcrmPendingIActivity activity;

	IActivityHandler(OcrmPendingIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			// For USERS the indicator is dismissed only after onUsersResult returns. If that
			// method throws a JSONException, the catch still dismisses it.
			if (msg.what == USERS) {
				activity.onUsersResult();
				activity.fetchDetail.dismiss();
				return;
			}
			activity.fetchDetail.dismiss();
			if (msg.what == DETAIL) activity.onDetailResult();
			else if (msg.what == SUBMITTED) activity.onSubmitResult();
		} catch (JSONException e) {
			activity.fetchDetail.dismiss();
			CommonUtils.showToast(activity, "数据解析失败");
		}
	}
}
