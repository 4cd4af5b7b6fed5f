/*
 * Forwards taps on the type-C form's project field to its showProjectPopup, passing the tapped
 * view along.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** The project field: opens the project list. */
class ProjectClickListener2 implements View.OnClickListener {
	private final OcrmCreatWorkTypeCActivity activity;

	ProjectClickListener2(OcrmCreatWorkTypeCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showProjectPopup(v);
	}
}
