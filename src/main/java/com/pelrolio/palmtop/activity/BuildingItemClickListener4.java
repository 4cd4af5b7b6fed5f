/*
 * Handles a building picked on the fire-work form, either from the popup or, through pick, from
 * BuildingClickListener5's dialog. The label is set, the building's houses are read, and the first
 * house is taken.
 */
package com.pelrolio.palmtop.activity;

import android.database.DatabaseUtils;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A building picked on the fire-work form: loads its houses and takes the first one. */
class BuildingItemClickListener4 implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeIActivity activity;

	BuildingItemClickListener4(OcrmCreatWorkTypeIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.buildingPopup.dismiss();
		pick(activity, (Map) parent.getItemAtPosition(position));
	}

	static void pick(OcrmCreatWorkTypeIActivity activity, Map building) {
		activity.buildingView.setText((CharSequence) building.get("text"));
		// Houses named 匿名房 are left out, and the building id is quoted with sqlEscapeString.
		activity.houseList = activity.dbHelper.queryHouses("select HouseInfoId,HouseName from house where HouseName!='匿名房'"
				+ "and BuildingInfoId=" + DatabaseUtils.sqlEscapeString((String) building.get("id")));
		activity.housePopup = null;
		if (activity.houseList.size() > 0) {
			HouseItemClickListener4.pick(activity, (Map) activity.houseList.get(0));
		} else {
			// With no houses, the house id and its label are emptied here directly rather than
			// through a helper.
			activity.houseId = null;
			activity.houseView.setText("");
		}
	}
}
