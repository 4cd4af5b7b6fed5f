/*
 * Turns a pull on the order-tracking list into a load request: the list view is disabled, then the
 * owning activity's loadOrders starts the fetch.
 */
package com.pelrolio.palmtop.activity.butler;

import android.widget.ListView;

import com.pelrolio.palmtop.view.pulltorefreshlistview.PullToRefreshBase;

/** Pulling the list asks for the next page (rows are appended). */
class OrderListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final ButlerOrderTrackingListActivity activity;

	OrderListRefreshListener(ButlerOrderTrackingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The list is disabled before the load starts, and nothing in this listener turns it back
		// on.
		activity.listView.setEnabled(false);
		activity.loadOrders();
	}
}
