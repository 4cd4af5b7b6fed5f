/*
 * Closes the loading dialog on every message, then calls the decoration-declaration screen's
 * method for DETAIL, APPROVERS or OPERATED. Other codes only close the dialog. A JSON parse error
 * shows a parse-failure toast.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** Hands the decoration declaration's replies (detail, approvers, approval step) to the screen. */
class OcrmPendingEHandler extends Handler {
	static final int DETAIL = 1, APPROVERS = 2, OPERATED = 3;
	private final OcrmPendingEActivity activity;

	OcrmPendingEHandler(OcrmPendingEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingHelper.dismiss();
		try {
			if (msg.what == DETAIL) activity.handleDetailResult();
			else if (msg.what == APPROVERS) activity.handleApprovers();
			else if (msg.what == OPERATED) activity.handleOperateResult();
		} catch (JSONException e) {
			CommonUtils.showToast(activity, "数据解析失败");
		}
	}
}
