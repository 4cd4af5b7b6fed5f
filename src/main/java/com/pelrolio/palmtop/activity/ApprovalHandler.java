package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** Shows the outcome of the principal's approval once the server has answered. */
class ApprovalHandler extends Handler {
	private final PmsPendingSortCheckDetailApprovalActivity activity;

	ApprovalHandler(PmsPendingSortCheckDetailApprovalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			activity.handleSubmitResult();
		} catch (JSONException e) {
			CommonUtils.showToast(activity, "数据解析失败");
		}
	}
}
