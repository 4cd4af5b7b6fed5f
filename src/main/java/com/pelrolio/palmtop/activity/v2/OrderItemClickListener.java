package com.pelrolio.palmtop.activity.v2;

import android.view.View;

/** A row of the order list: opens that order (position is 1-based). */
class OrderItemClickListener implements View.OnClickListener {
	private final PmsPendingShowOrderActivity activity;
	private final int index;

	OrderItemClickListener(PmsPendingShowOrderActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.openOrderDetail(index + 1);
	}
}
