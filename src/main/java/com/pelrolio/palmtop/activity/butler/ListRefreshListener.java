/*
 * Resets paging on a pull-down and reloads the pending list from its first page.
 */
package com.pelrolio.palmtop.activity.butler;

import android.widget.ListView;

import com.pelrolio.palmtop.view.pulltorefreshlistview.PullToRefreshBase;

/** Pulling the pending list down reloads it from page 1. */
class ListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final ButlerPendingWorkListActivity activity;

	ListRefreshListener(ButlerPendingWorkListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageIndex = 1;
		// The cursor is cleared along with the page index; a stale cursor with page 1 would skip
		// the newest rows.
		activity.lastCursor = "";
		activity.fetchList(activity.lastCursor);
	}
}
