package com.pelrolio.palmtop.activity;

import android.view.View;

/** The order type row: opens the list of sheet types. */
class DetailBOrderTypeClickListener implements View.OnClickListener {
	private final UtilPmsPendingSortCheckDetailBActivity activity;

	DetailBOrderTypeClickListener(UtilPmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showOrderTypePopup(v);
	}
}
