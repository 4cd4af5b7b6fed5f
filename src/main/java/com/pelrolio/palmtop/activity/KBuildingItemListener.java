/*
 * Handles a building chosen on the type K form. The popup closes and pick shows the building and
 * queries its houses from the local database. houses then rebuilds the house adapter and either
 * selects the first house or clears the house fields.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.pelrolio.palmtop.R;

import java.util.Map;

/** A building picked: loads its houses and takes the first one. */
class KBuildingItemListener implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeKActivity activity;

	KBuildingItemListener(OcrmCreatWorkTypeKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.buildingPopup.dismiss();
		pick(activity, (Map) parent.getItemAtPosition(position));
	}

	static void pick(OcrmCreatWorkTypeKActivity activity, Map building) {
		activity.buildingText.setText((CharSequence) building.get("text"));
		// Reads this building's houses from the local house table, leaving out those named 匿名房.
		activity.houseList = activity.dbHelper.queryHouseList("select HouseInfoId,HouseName from house where HouseName!='匿名房'"
				+ "and BuildingInfoId='" + building.get("id") + "'");
		houses(activity);
	}

	/**
	 * Expects a non-null houseList, and builds a fresh adapter on each call instead of refreshing
	 * the old one.
	 */
	static void houses(OcrmCreatWorkTypeKActivity activity) {
		activity.houseAdapter = new SimpleAdapter(activity, activity.houseList, R.layout.sp_simple_list_item_1,
				new String[] {"text"}, new int[] {R.id.sp_simple_list_item_1_tv});
		// E.g. with three houses, the first is applied through KHouseItemListener.pick. With none,
		// the house id, house text and both reading fields are emptied, so nothing from the
		// previous building remains.
		if (activity.houseList.size() > 0) {
			KHouseItemListener.pick(activity, (Map) activity.houseList.get(0));
		} else {
			activity.houseId = null;
			activity.houseText.setText("");
			activity.lastReadingText.setText("");
			activity.readingDateText.setText("");
		}
	}
}
