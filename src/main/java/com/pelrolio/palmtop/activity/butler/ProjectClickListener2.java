/*
 * A tap on the fire-work form's project field shows its project popup, passing the tapped view
 * along.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** Opens the fire-work form's project list. */
class ProjectClickListener2 implements View.OnClickListener {
	private final ButlerCreateFireReportingActivity activity;

	ProjectClickListener2(ButlerCreateFireReportingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showProjectPopup(v);
	}
}
