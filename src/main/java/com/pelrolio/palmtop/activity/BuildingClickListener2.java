package com.pelrolio.palmtop.activity;

import android.view.View;

/** The building field: opens the buildings of the project. */
class BuildingClickListener2 implements View.OnClickListener {
	private final OcrmCreatWorkTypeCActivity activity;

	BuildingClickListener2(OcrmCreatWorkTypeCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showBuildingPopup(v);
	}
}
