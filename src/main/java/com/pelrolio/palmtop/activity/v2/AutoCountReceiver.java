package com.pelrolio.palmtop.activity.v2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** An order was handled elsewhere (AutoCountBroadCastReceiver action): reloads the order list. */
class AutoCountReceiver extends BroadcastReceiver {
	private final PmsPendingShowOrderActivity activity;

	AutoCountReceiver(PmsPendingShowOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.loader.showLoading();
		activity.loadOrders();
	}
}
