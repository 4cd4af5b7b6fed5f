package com.pelrolio.palmtop.activity.butler;

import android.os.Handler;
import android.os.Message;

/** Appends a fetched page; the next pull asks for the page after it. */
class OrderListHandler extends Handler {
	private final ButlerOrderTrackingListActivity activity;

	OrderListHandler(ButlerOrderTrackingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingHelper.dismiss();
		int before = activity.orders.size();
		activity.parseOrders();
		if (activity.orders.size() > before) activity.pageIndex++;
	}
}
