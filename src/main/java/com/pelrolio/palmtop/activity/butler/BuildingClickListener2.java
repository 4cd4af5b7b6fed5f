/*
 * Passes a tap on the fire-work form's building field to the activity's showBuildingPopup, along
 * with the tapped view.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** Opens the fire-work form's building list. */
class BuildingClickListener2 implements View.OnClickListener {
	private final ButlerCreateFireReportingActivity activity;

	BuildingClickListener2(ButlerCreateFireReportingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showBuildingPopup(v);
	}
}
