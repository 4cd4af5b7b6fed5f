/*
 * Opens the value selector for the punish sheet's handler field. Taps are ignored until userList
 * has loaded. The selector is built on the first tap with the list held at that moment, and is
 * reused on later taps.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.ValueSelector;

/** Picks the punish sheet person who handles it from its list. */
class PunishUserTextClickListener implements View.OnClickListener {
	private final PMSBHGCreateActivity activity;

	PunishUserTextClickListener(PMSBHGCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.userList == null) return;
		if (activity.dealUserSelector == null) activity.dealUserSelector = new ValueSelector(activity, v, activity.punishUserText, activity.userList);
		activity.dealUserSelector.onClick(v);
	}
}
