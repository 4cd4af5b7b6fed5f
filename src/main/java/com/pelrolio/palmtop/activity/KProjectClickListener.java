package com.pelrolio.palmtop.activity;

import android.view.View;

/** Opens the drop-down list of the form's project field. */
class KProjectClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeKActivity activity;

	KProjectClickListener(OcrmCreatWorkTypeKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showProjectPopup(v);
	}
}
