package com.pelrolio.palmtop.activity;

import android.view.View;

/** The project field: opens the project list. */
class ProjectClick implements View.OnClickListener {
	private final OcrmCreatWorkTypeBActivity activity;

	ProjectClick(OcrmCreatWorkTypeBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showProjectPopup(v);
	}
}
