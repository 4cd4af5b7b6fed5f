/*
 * Tapping the office field on PMSBHGCreateActivity opens the office popup, anchored to the tapped
 * view.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** The management office field: opens its list. */
class ManageTextClickListener implements View.OnClickListener {
	private final PMSBHGCreateActivity activity;

	ManageTextClickListener(PMSBHGCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showManagePopup(v);
	}
}
