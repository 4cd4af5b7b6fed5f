/*
 * Stores the house picked on the fire-work form and shows its number on the house field.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A house picked on the fire-work form. */
class HouseItemClickListener2 implements AdapterView.OnItemClickListener {
	private final ButlerCreateFireReportingActivity activity;

	HouseItemClickListener2(ButlerCreateFireReportingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map house = (Map) parent.getItemAtPosition(position);
		activity.housePopupWindow.dismiss();
		activity.houseId = (String) house.get("id");
		// The same id is written to both houseId and house_id, so whichever field the form reads
		// holds the current pick.
		activity.house_id = activity.houseId;
		// Unlike the other forms, no owner request follows the pick.
		activity.tvFcxx.setText((String) house.get("text"));
	}
}
