/*
 * Forwards taps on the type-H form's project field to its showProjectPopup, passing the tapped
 * view along.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** Opens the violation form's project drop-down. */
class ProjectClickListener4 implements View.OnClickListener {
	private final OcrmCreatWorkTypeHActivity activity;

	ProjectClickListener4(OcrmCreatWorkTypeHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showProjectPopup(v);
	}
}
