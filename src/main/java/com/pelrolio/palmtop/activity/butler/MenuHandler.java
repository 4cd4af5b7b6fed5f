/*
 * Runs on the main thread after a count request and refreshes either the pending menu or the
 * history menu. It hides the loader, rebuilds the counts, redraws the list and ends the pull-down
 * refresh.
 */
package com.pelrolio.palmtop.activity.butler;

import android.os.Handler;
import android.os.Message;

/** Shows freshly counted orders (history or pending) on the menu rows and ends the pull-down refresh. */
class MenuHandler extends Handler {
	private final ButlerHistoryMenuListActivity activity;
	private final ButlerPendingWorkMenuListActivity pending;

	/**
	 * Each constructor sets exactly one of the two screen fields and leaves the other null, and
	 * handleMessage picks its branch by which one is set.
	 */
	MenuHandler(ButlerHistoryMenuListActivity activity) {
		this.activity = activity;
		this.pending = null;
	}

	MenuHandler(ButlerPendingWorkMenuListActivity pending) {
		this.activity = null;
		this.pending = pending;
	}

	@Override
	public void handleMessage(Message msg) {
		if (pending != null) {
			pending.loader.dismiss();
			// Old counts are cleared before they are reapplied, so a row whose count is gone
			// doesn't keep its previous number.
			pending.menuCounts.clear();
			pending.applyCounts();
			pending.adapter.notifyDataSetChanged();
			pending.listView.onRefreshComplete();
			return;
		}
		activity.loader.dismiss();
		activity.orderCounts.clear();
		activity.applyHistoryCounts();
		activity.adapter.notifyDataSetChanged();
		activity.listView.onRefreshComplete();
	}
}
