/*
 * Opens the picker for the person who handles the correct sheet.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.ValueSelector;

/** Picks the correct sheet person who handles it from its list. */
class CorrectUserTextClickListener implements View.OnClickListener {
	private final PMSBHGCreateActivity activity;

	CorrectUserTextClickListener(PMSBHGCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Does nothing until nicknameList is set.
		if (activity.nicknameList == null) return;
		// Made once and reused by later taps. It anchors to the tapped view and fills
		// correctUserText.
		if (activity.correctUserSelector == null) activity.correctUserSelector = new ValueSelector(activity, v, activity.correctUserText, activity.nicknameList);
		activity.correctUserSelector.onClick(v);
	}
}
