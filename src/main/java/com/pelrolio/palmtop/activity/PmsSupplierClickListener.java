/*
 * Forwards taps on the supplier field to the assigner screen's showSupplierPopup, passing the
 * tapped view.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** The supplier field: opens the supplier dropdown. */
class PmsSupplierClickListener implements View.OnClickListener {
	private final PmsAssignerActivity activity;

	PmsSupplierClickListener(PmsAssignerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showSupplierPopup(v);
	}
}
