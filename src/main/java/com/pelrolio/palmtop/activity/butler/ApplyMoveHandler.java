package com.pelrolio.palmtop.activity.butler;

import android.os.Handler;
import android.os.Message;

/** Shows the loaded move-in application. */
class ApplyMoveHandler extends Handler {
	private final ButlerHistoryApplyMoveActivity activity;

	ApplyMoveHandler(ButlerHistoryApplyMoveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingHelper != null) activity.loadingHelper.dismiss();
		activity.showDetail();
	}
}
