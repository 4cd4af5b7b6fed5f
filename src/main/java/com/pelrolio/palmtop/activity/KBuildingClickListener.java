package com.pelrolio.palmtop.activity;

import android.view.View;

/** Opens the drop-down list of the form's building field. */
class KBuildingClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeKActivity activity;

	KBuildingClickListener(OcrmCreatWorkTypeKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showBuildingPopup(v);
	}
}
