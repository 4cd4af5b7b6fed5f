package com.pelrolio.palmtop.activity;

import android.view.View;

/** The supplier field: opens its list (once the suppliers are in). */
class SupplierTextClickListener implements View.OnClickListener {
	private final PMSBHGCreateActivity activity;

	SupplierTextClickListener(PMSBHGCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PMSBHGCreateActivity.showSupplierPopup(activity, v);
	}
}
