/*
 * Handles a building picked on the form. The popup closes, buildingId and its label are set, and
 * that building's houses are read from the local house table.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A building picked: the house is chosen again. */
class BuildingItemClickListener implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeAActivity activity;

	BuildingItemClickListener(OcrmCreatWorkTypeAActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map row = (Map) parent.getItemAtPosition(position);
		activity.buildingPopup.dismiss();
		activity.buildingId = (String) row.get("id");
		activity.buildingTextView.setText((CharSequence) row.get("text"));
		activity.houseList = activity.dbHelper.queryHouses(
				"select HouseInfoId,HouseName from house where BuildingInfoId='" + activity.buildingId + "'");
		// The houses now belong to a new building, so the old adapter, label and houseId are
		// cleared and a house must be picked again.
		activity.houseAdapter = null;
		activity.houseTextView.setText("");
		activity.houseId = null;
	}
}
