package com.pelrolio.palmtop.activity;

import android.view.View;

/** The complaint's type field: opens the list of main types. */
class MainTypeClickListener implements View.OnClickListener {
	private final OcrmPendingBActivity activity;

	MainTypeClickListener(OcrmPendingBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showMainTypePopup(v);
	}
}
