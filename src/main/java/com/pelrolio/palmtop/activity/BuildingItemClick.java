/*
 * Handles a building picked on the complaint form. The popup closes and the label shows the
 * building. Its houses are read from the local house table, and the first one, or null when there
 * are none, goes to HouseItemClick.pick.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A building picked on the complaint form: its houses, taking the first one. */
class BuildingItemClick implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeBActivity activity;

	BuildingItemClick(OcrmCreatWorkTypeBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.buildingPopup.dismiss();
		pick(activity, (Map) parent.getItemAtPosition(position));
	}

	static void pick(OcrmCreatWorkTypeBActivity activity, Map building) {
		activity.buildingText.setText((CharSequence) building.get("text"));
		activity.houseList = activity.dbHelper.queryHouseList(
				"select HouseInfoId,HouseName from house where BuildingInfoId='" + building.get("id") + "'");
		// The old popup holds the earlier building's houses, so it is dropped.
		activity.housePopup = null;
		HouseItemClick.pick(activity, activity.houseList != null && activity.houseList.size() > 0
				? (Map) activity.houseList.get(0) : null);
	}
}
