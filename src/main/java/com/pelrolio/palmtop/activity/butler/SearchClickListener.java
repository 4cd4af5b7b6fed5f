package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** Search: the list starts again from page 1 with the typed keyword. */
class SearchClickListener implements View.OnClickListener {
	private final ButlerOrderTrackingListActivity activity;

	SearchClickListener(ButlerOrderTrackingListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.keyword = activity.searchText.getText().toString().trim();
		activity.pageIndex = 1;
		activity.orders.clear();
		activity.loadingHelper.show();
		activity.loadOrders();
	}
}
