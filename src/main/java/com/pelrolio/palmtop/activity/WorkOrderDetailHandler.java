package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

/** Shows how many attachment images the order has. */
class WorkOrderDetailHandler extends Handler {
	private final PmsJZHistoryWorkDetailActivity activity;

	WorkOrderDetailHandler(PmsJZHistoryWorkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.parseImageList();
	}
}
