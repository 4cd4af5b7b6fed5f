/*
 * Creates one ValueSelector over the deal-grade list on the first tap, writing into dealGradeText,
 * and forwards every tap to it. Taps before the list exists are ignored.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.ValueSelector;

/** Picks the punish sheet handling grade from its list. */
class DealGradeTextClickListener implements View.OnClickListener {
	private final PMSBHGCreateActivity activity;

	DealGradeTextClickListener(PMSBHGCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.dealGradeList == null) return;
		if (activity.dealGradeSelector == null) activity.dealGradeSelector = new ValueSelector(activity, v, activity.dealGradeText, activity.dealGradeList);
		activity.dealGradeSelector.onClick(v);
	}
}
