/*
 * Opens the award picker. Nothing happens until awardsUnitList is loaded. The first tap builds a
 * ValueSelector over that list, writing into awardsUnitText, and every tap after that, the first
 * one included, is handed on to it.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.ValueSelector;

/** Picks the punish sheet award to cancel from its list. */
class AwardsUnitTextClickListener implements View.OnClickListener {
	private final PMSBHGCreateActivity activity;

	AwardsUnitTextClickListener(PMSBHGCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.awardsUnitList == null) return;
		if (activity.awardsUnitSelector == null) activity.awardsUnitSelector = new ValueSelector(activity, v, activity.awardsUnitText, activity.awardsUnitList);
		activity.awardsUnitSelector.onClick(v);
	}
}
