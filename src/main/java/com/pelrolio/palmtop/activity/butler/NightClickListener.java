/*
 * Shows the yes/no picker for the complaint's night flag and stores the picked value.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** Picks whether the complaint came in at night (是/否). */
class NightClickListener implements View.OnClickListener {
	private final ButlerCreateCustomerComplaintsActivity activity;

	NightClickListener(ButlerCreateCustomerComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ButlerDictPicker.pick(activity, activity.yesNoList, activity.nightTv, new ButlerDictPicker.OnPicked() {
			@Override
			public void picked(String id) {
				// Boolean.valueOf(String) gives true only for "true", ignoring case. An id such as
				// "1" would be stored as false.
				activity.isNight = Boolean.valueOf(id);
			}
		});
	}
}
