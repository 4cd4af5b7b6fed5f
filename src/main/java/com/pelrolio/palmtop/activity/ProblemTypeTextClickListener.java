/*
 * Opens the pick-one list of problem types on the punish sheet form once they are loaded.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.ValueSelector;

/** Picks the punish sheet problem type from its list. */
class ProblemTypeTextClickListener implements View.OnClickListener {
	private final PMSBHGCreateActivity activity;

	ProblemTypeTextClickListener(PMSBHGCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Taps before the problem types arrive are ignored.
		if (activity.problemTypeList == null) return;
		// Built on the first tap and reused, so later taps show the list it was built with.
		if (activity.problemTypeSelector == null) activity.problemTypeSelector = new ValueSelector(activity, v, activity.problemTypeText, activity.problemTypeList);
		activity.problemTypeSelector.onClick(v);
	}
}
