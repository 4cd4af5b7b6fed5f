/*
 * Opens the fire-work form's house list on click, but only once houseList holds houses.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** The house field: opens the houses of the chosen building. */
class HouseClickListener5 implements View.OnClickListener {
	private final OcrmCreatWorkTypeIActivity activity;

	HouseClickListener5(OcrmCreatWorkTypeIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With houseList null or empty there is nothing to show, so a toast asks the user to pick
		// a building first instead of opening the popup.
		if (activity.houseList == null || activity.houseList.isEmpty()) {
			CommonUtils.showToast(activity, "请先选择楼栋");
		} else {
			activity.showHousePopup(v);
		}
	}
}
