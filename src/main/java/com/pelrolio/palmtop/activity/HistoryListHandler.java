package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

/** Shows the counts just loaded in place of the earlier ones. */
class HistoryListHandler extends Handler {
	private final PmsHistoryListActivity activity;

	HistoryListHandler(PmsHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dialogHelper.dismiss();
		activity.items.clear();
		activity.parseCounts();
		activity.adapter.notifyDataSetChanged();
		activity.listView.onRefreshComplete();
	}
}
