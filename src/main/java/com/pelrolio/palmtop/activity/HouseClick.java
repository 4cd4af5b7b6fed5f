package com.pelrolio.palmtop.activity;

import android.view.View;

import java.util.Map;

/** The house field: chooses from the houses of the building. */
class HouseClick implements View.OnClickListener {
	private final OcrmCreatWorkTypeBActivity activity;

	HouseClick(OcrmCreatWorkTypeBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new BChoice() {
			@Override
			void picked(Map row) {
				HouseItemClick.pick(activity, row);
			}
		}.show(activity, activity.houseList, "请先选择楼宇");
	}
}
