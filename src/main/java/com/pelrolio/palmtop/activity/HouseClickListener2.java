/*
 * Opens a CChoice over the activity's houses when the field is clicked, passing "请先选择楼宇" as its
 * message.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import java.util.Map;

/** The house field: chooses from the houses of the building. */
class HouseClickListener2 implements View.OnClickListener {
	private final OcrmCreatWorkTypeCActivity activity;

	HouseClickListener2(OcrmCreatWorkTypeCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new CChoice() {
			@Override
			void picked(Map row) {
				// A chosen row takes the same path as a pick from the repair form's house
				// drop-down, so the reporter is cleared and the owners are fetched.
				HousePopupClickListener.pick(activity, row);
			}
		}.show(activity, activity.houses, "请先选择楼宇");
	}
}
