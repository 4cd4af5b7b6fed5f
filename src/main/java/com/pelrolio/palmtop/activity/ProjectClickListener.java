/*
 * Opens a project list for either of two screens: built for the against-order screen it hands taps
 * to AgainstProjectClick, otherwise it calls the type-A form's showProjectPopup.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** Opens the project list. */
class ProjectClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeAActivity activity;
	private View.OnClickListener other;

	/**
	 * activity stays null in this case, and other handles each tap.
	 */
	ProjectClickListener(AgainstOrderActivity activity) {
		this.activity = null;
		this.other = new AgainstProjectClick(activity);
	}

	ProjectClickListener(OcrmCreatWorkTypeAActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (other != null) {
			other.onClick(v);
			return;
		}
		activity.showProjectPopup(v);
	}
}
