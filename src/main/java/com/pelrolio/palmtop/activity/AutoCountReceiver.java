package com.pelrolio.palmtop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** An order was handled on a detail screen (AutoCountBroadCastReceiver action): reloads the list. */
class AutoCountReceiver extends BroadcastReceiver {
	private final PmsPendingSortListActivity activity;

	AutoCountReceiver(PmsPendingSortListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.selectedPos = -1;
		activity.onRefresh();
	}
}
