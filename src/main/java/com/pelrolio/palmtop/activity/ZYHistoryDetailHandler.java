package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

/** Shows how many attachment images the record has. */
class ZYHistoryDetailHandler extends Handler {
	private final PmsZYHistoryWorkDetailActivity activity;

	ZYHistoryDetailHandler(PmsZYHistoryWorkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.handleImages();
	}
}
