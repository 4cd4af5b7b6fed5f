/*
 * Opens the hint-user picker, building its ValueSelector on the first tap and keeping it on the
 * activity.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.ValueSelector;

/** Picks the hint sheet person checked from its list. */
class HintUserTextClickListener implements View.OnClickListener {
	private final PMSBHGCreateActivity activity;

	HintUserTextClickListener(PMSBHGCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Taps do nothing until the user list has been loaded.
		if (activity.userList == null) return;
		// The selector is bound to the list and text field on creation and is reused afterwards.
		if (activity.hintUserSelector == null) activity.hintUserSelector = new ValueSelector(activity, v, activity.hintUserText, activity.userList);
		activity.hintUserSelector.onClick(v);
	}
}
