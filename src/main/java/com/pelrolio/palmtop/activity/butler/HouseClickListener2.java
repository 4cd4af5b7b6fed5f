/*
 * Opens the house popup of the fire-work form when its house field is clicked.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** Opens the fire-work form's house list. */
class HouseClickListener2 implements View.OnClickListener {
	private final ButlerCreateFireReportingActivity activity;

	HouseClickListener2(ButlerCreateFireReportingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showHousePopup(v);
	}
}
