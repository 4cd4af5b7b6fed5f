/*
 * Handles a building chosen on the repair form: it shows the building's name and loads its houses
 * from the local database. It then passes the first house, or null when there is none, to
 * HousePopupClickListener.pick, so the house field follows the building.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import com.pelrolio.palmtop.database.DbHelper;

import java.util.Map;

/** A building picked on the repair form: its houses, taking the first one. */
class BuildingPopupClickListener implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeCActivity activity;

	BuildingPopupClickListener(OcrmCreatWorkTypeCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.buildingPopup.dismiss();
		pick(activity, (Map) parent.getItemAtPosition(position));
	}

	/**
	 * Can also be called without the popup. The row map must hold "text" for the label and "id"
	 * for the house query.
	 */
	static void pick(OcrmCreatWorkTypeCActivity activity, Map building) {
		activity.buildingTv.setText((CharSequence) building.get("text"));
		DbHelper dbHelper = new DbHelper(activity);
		activity.houses = dbHelper.queryHouseList(
				"select HouseInfoId,HouseName from house where BuildingInfoId='" + building.get("id") + "'");
		dbHelper.close();
		// Clearing the house popup makes it be built again from the new house list.
		activity.housePopup = null;
		HousePopupClickListener.pick(activity, activity.houses != null && activity.houses.size() > 0
				? (Map) activity.houses.get(0) : null);
	}
}
