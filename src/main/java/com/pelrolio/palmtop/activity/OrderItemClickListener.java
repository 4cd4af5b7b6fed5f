package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

/** A row of the order list (position 0 is the refresh header): opens that order. */
class OrderItemClickListener implements AdapterView.OnItemClickListener {
	private final PmsPendingSortListActivity activity;

	OrderItemClickListener(PmsPendingSortListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < 1 || position > activity.orderList.size()) return;
		activity.selectedPos = position;
		activity.openDetail(position);
	}
}
