/*
 * Opens a CChoice over the repair area list. Picking a row stores its "id" as repairAreaId and
 * shows its "text". The message string is passed for the case where there is no area data.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import java.util.Map;

/** The repair area field: chooses from the repair area dictionary. */
class RepairAreaClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeCActivity activity;

	RepairAreaClickListener(OcrmCreatWorkTypeCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new CChoice() {
			@Override
			void picked(Map row) {
				activity.repairAreaId = (String) row.get("id");
				activity.areaTv.setText((CharSequence) row.get("text"));
			}
		}.show(activity, activity.repairAreas, "暂无报修区域数据");
	}
}
