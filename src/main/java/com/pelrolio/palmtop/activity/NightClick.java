/*
 * Opens a yes/no picker for the night field. The picked row's id string becomes isNight and its
 * text is shown in nightText.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import java.util.Map;

/** The night field: chooses yes or no. */
class NightClick implements View.OnClickListener {
	private final OcrmCreatWorkTypeBActivity activity;

	NightClick(OcrmCreatWorkTypeBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new BChoice() {
			@Override
			void picked(Map row) {
				// Boolean.valueOf gives true only for "true" in any letter case; any other id, or
				// null, gives false.
				activity.isNight = Boolean.valueOf((String) row.get("id"));
				activity.nightText.setText((CharSequence) row.get("text"));
			}
		}.show(activity, activity.yesNoList, "");
	}
}
