package com.pelrolio.palmtop.activity;

import android.view.View;

/** The project field: opens the local project list. */
class ProjectClickListener3 implements View.OnClickListener {
	private final OcrmCreatWorkTypeEActivity activity;

	ProjectClickListener3(OcrmCreatWorkTypeEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showProjectPopup(v);
	}
}
