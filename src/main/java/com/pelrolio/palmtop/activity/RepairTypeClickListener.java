/*
 * Opens a CChoice over the repair type list. Picking a row stores its "id" as repairTypeId and
 * shows its "text" in the field. The message string is passed for the case where there is no type
 * data.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import java.util.Map;

/** The repair type field: chooses from the repair type dictionary. */
class RepairTypeClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeCActivity activity;

	RepairTypeClickListener(OcrmCreatWorkTypeCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new CChoice() {
			@Override
			void picked(Map row) {
				activity.repairTypeId = (String) row.get("id");
				activity.repairTypeTv.setText((CharSequence) row.get("text"));
			}
		}.show(activity, activity.repairTypes, "暂无报修类别数据");
	}
}
