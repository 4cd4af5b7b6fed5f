/*
 * A click on the sheet-kind field passes the tapped view to showSubOrderTypePopup.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** The sheet kind field: opens its list. */
class OrderTypeTextClickListener implements View.OnClickListener {
	private final PMSBHGCreateActivity activity;

	OrderTypeTextClickListener(PMSBHGCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showSubOrderTypePopup(v);
	}
}
