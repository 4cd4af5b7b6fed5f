/*
 * Handles a building picked on the violation form. pick stores the id and label and reads that
 * building's houses from the local database. It then selects the first house through
 * HouseItemClickListener3, or clears the house when there is none.
 */
package com.pelrolio.palmtop.activity;

import android.database.DatabaseUtils;
import android.view.View;
import android.widget.AdapterView;

import com.pelrolio.palmtop.database.DbHelper;

import java.util.Map;

/** A building picked on the violation form: loads its houses and takes the first one. */
class BuildingItemClickListener3 implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeHActivity activity;

	BuildingItemClickListener3(OcrmCreatWorkTypeHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.buildingPopup.dismiss();
		pick(activity, (Map) parent.getItemAtPosition(position));
	}

	static void pick(OcrmCreatWorkTypeHActivity activity, Map building) {
		activity.buildingId = (String) building.get("id");
		activity.buildingText.setText((CharSequence) building.get("text"));
		// Houses named 匿名房 are left out, and the id is quoted by sqlEscapeString.
		activity.houseList = new DbHelper(activity).queryHouses("select HouseInfoId,HouseName from house where HouseName!='匿名房'"
				+ "and BuildingInfoId=" + DatabaseUtils.sqlEscapeString(activity.buildingId));
		activity.housePopup = null;
		// An empty result calls none instead of pick, since there is no first row to take.
		if (activity.houseList.size() > 0) {
			HouseItemClickListener3.pick(activity, (Map) activity.houseList.get(0));
		} else {
			HouseItemClickListener3.none(activity);
		}
	}
}
