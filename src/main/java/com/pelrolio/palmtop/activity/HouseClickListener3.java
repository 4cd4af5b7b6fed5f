package com.pelrolio.palmtop.activity;

import android.view.View;

/** The house field: opens the houses of the chosen building. */
class HouseClickListener3 implements View.OnClickListener {
	private final OcrmCreatWorkTypeEActivity activity;

	HouseClickListener3(OcrmCreatWorkTypeEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showHousePopup(v);
	}
}
