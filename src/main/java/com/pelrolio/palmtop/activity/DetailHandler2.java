package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

/** Shows how many attachment images the order has. */
class DetailHandler2 extends Handler {
	private final PmsDQHistoryWorkDetailActivity activity;

	DetailHandler2(PmsDQHistoryWorkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.parseImages();
	}
}
