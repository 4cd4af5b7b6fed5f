package com.pelrolio.palmtop.activity;

import android.view.View;

/** The building field: opens the buildings of the project. */
class BuildingClick implements View.OnClickListener {
	private final OcrmCreatWorkTypeBActivity activity;

	BuildingClick(OcrmCreatWorkTypeBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showBuildingPopup(v);
	}
}
