package com.pelrolio.palmtop.activity;

import android.view.View;

/** Opens the project list. */
class ProjectClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeAActivity activity;

	ProjectClickListener(OcrmCreatWorkTypeAActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showProjectPopup(v);
	}
}
