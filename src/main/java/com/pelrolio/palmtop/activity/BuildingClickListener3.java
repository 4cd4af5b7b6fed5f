package com.pelrolio.palmtop.activity;

import android.view.View;

/** The building field: opens the buildings of the chosen project. */
class BuildingClickListener3 implements View.OnClickListener {
	private final OcrmCreatWorkTypeEActivity activity;

	BuildingClickListener3(OcrmCreatWorkTypeEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showBuildingPopup(v);
	}
}
