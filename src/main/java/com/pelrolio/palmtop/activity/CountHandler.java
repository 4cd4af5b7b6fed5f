/*
 * Runs after CountRequestThread finishes: it stops the loading and pull-to-refresh indicators,
 * empties countList, and then calls applyCounts.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

/** Shows the pending counts once the count request returns. */
class CountHandler extends Handler {
	private final OcrmPendingActivity activity;

	CountHandler(OcrmPendingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingHelper.dismiss();
		activity.listView.onRefreshComplete();
		activity.countList.clear();
		activity.applyCounts();
	}
}
