/*
 * Opens the deduction-level picker for the correct sheet.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.ValueSelector;

/** Picks the correct sheet deduction level from its list. */
class CorrectProblemTypeTextClickListener implements View.OnClickListener {
	private final PMSBHGCreateActivity activity;

	CorrectProblemTypeTextClickListener(PMSBHGCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Does nothing until correctProblemTypeList is set.
		if (activity.correctProblemTypeList == null) return;
		// Built on the first tap and kept, so later taps reuse the same selector. It anchors to
		// the tapped view and writes into correctProblemTypeText.
		if (activity.correctProblemTypeSelector == null) activity.correctProblemTypeSelector = new ValueSelector(activity, v, activity.correctProblemTypeText, activity.correctProblemTypeList);
		activity.correctProblemTypeSelector.onClick(v);
	}
}
