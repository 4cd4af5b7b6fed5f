package com.pelrolio.palmtop.activity;

import android.view.View;

/** Opens the drop-down list of the form's house field. */
class KHouseClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeKActivity activity;

	KHouseClickListener(OcrmCreatWorkTypeKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showHousePopup(v);
	}
}
