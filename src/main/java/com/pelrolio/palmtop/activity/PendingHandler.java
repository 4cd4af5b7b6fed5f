package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

/** The pending counts came back (or not): shows them and ends the refresh. */
class PendingHandler extends Handler {
	private final PmsPendingActivity activity;

	PendingHandler(PmsPendingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadCachedCounts();
		activity.adapter.notifyDataSetChanged();
		activity.listView.onRefreshComplete();
		if (activity.requestLoader != null) activity.requestLoader.dismiss();
	}
}
