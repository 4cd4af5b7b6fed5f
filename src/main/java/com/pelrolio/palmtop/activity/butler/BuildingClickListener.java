package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** Opens the building list of the chosen project. */
class BuildingClickListener implements View.OnClickListener {
	private final ButlerCreateCustomerComplaintsActivity activity;

	BuildingClickListener(ButlerCreateCustomerComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showBuildingPopup(v);
	}
}
