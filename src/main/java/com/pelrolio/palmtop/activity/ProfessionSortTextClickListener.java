package com.pelrolio.palmtop.activity;

import android.view.View;

/** The punish sheet profession field: opens its list. */
class ProfessionSortTextClickListener implements View.OnClickListener {
	private final PMSBHGCreateActivity activity;

	ProfessionSortTextClickListener(PMSBHGCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showProfessionSortPopup(v);
	}
}
