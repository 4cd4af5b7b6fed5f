/*
 * Opens the pick-one list of principals on the work-order form once they have been fetched.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.ValueSelector;

/** The principal field: picks one of the principals fetched for the object. */
class PrincipalClickListener implements View.OnClickListener {
	private final PmsCreatWorkActivity activity;

	PrincipalClickListener(PmsCreatWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Taps before the principal list arrives are ignored.
		if (activity.principalList == null) return;
		// Built on the first tap and reused, so later taps show the list it was built with.
		if (activity.executorPicker == null)
			activity.executorPicker = new ValueSelector(activity, v, activity.principalNameView, activity.principalList);
		activity.executorPicker.onClick(v);
	}
}
