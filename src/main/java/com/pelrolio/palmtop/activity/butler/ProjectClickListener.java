package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** Opens the project list. */
class ProjectClickListener implements View.OnClickListener {
	private final ButlerCreateCustomerComplaintsActivity activity;

	ProjectClickListener(ButlerCreateCustomerComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showProjectPopup(v);
	}
}
