/*
 * Handles a commit reply in one of two modes chosen by the constructor. For the work-creation
 * screen it forwards every message to a PmsCreateWorkHandler. For the deal-record screen it
 * dismisses the progress helper and lets the activity handle the result, showing a toast on a JSON
 * error.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** The deal record was sent: shows the server's answer. */
class ResultHandler extends Handler {
	private final PmsPendingSortDetailNextActivity activity;
	/**
	 * Set only by the work-creation constructor; when it is set, handleMessage returns before
	 * activity is touched.
	 */
	private Handler other;

	ResultHandler(PmsCreatWorkActivity activity) {
		this.activity = null;
		this.other = new PmsCreateWorkHandler(activity);
	}

	ResultHandler(PmsPendingSortDetailNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (other != null) {
			other.handleMessage(msg);
			return;
		}
		activity.progressHelper.dismiss();
		try {
			activity.handleCommitResult();
		} catch (JSONException e) {
			CommonUtils.showToast(activity, "处理失败，数据解析错误");
		}
	}
}
