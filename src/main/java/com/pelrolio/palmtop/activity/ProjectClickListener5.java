/*
 * Forwards taps on the type-I form's project field to its showProjectPopup, passing the tapped
 * view along.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** The project field: opens the project list. */
class ProjectClickListener5 implements View.OnClickListener {
	private final OcrmCreatWorkTypeIActivity activity;

	ProjectClickListener5(OcrmCreatWorkTypeIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showProjectPopup(v);
	}
}
