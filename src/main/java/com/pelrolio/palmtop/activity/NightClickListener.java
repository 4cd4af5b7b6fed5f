/*
 * Opens a yes/no picker for the night field of the type C form. The picked row's id string becomes
 * isNight and its text is shown in nightTv.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import java.util.Map;

/** The night field: chooses yes or no. */
class NightClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeCActivity activity;

	NightClickListener(OcrmCreatWorkTypeCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new CChoice() {
			@Override
			void picked(Map row) {
				// Boolean.valueOf gives true only for "true" in any letter case; any other id, or
				// null, gives false.
				activity.isNight = Boolean.valueOf((String) row.get("id"));
				activity.nightTv.setText((CharSequence) row.get("text"));
			}
		}.show(activity, activity.nightOptions, "");
	}
}
