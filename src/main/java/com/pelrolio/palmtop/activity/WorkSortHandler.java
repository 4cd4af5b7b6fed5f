/*
 * On the reply, dismisses the loading helper, ends the pull-to-refresh, rebuilds the counts and
 * redraws the list.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

/** Shows the history counts once they are loaded. */
class WorkSortHandler extends Handler {
	private final OcrmHistoryWorkSortActivity activity;

	WorkSortHandler(OcrmHistoryWorkSortActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.requestHelper.dismiss();
		activity.listView.onRefreshComplete();
		// Cleared first, so a refresh replaces the previous counts instead of adding to them.
		activity.counts.clear();
		activity.parseCounts();
		activity.adapter.notifyDataSetChanged();
	}
}
