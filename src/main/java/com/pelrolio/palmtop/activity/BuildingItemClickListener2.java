package com.pelrolio.palmtop.activity;

import android.database.DatabaseUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.pelrolio.palmtop.R;

import java.util.Map;

/** A building picked: its houses become the choices and the house is chosen again. */
class BuildingItemClickListener2 implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeEActivity activity;

	BuildingItemClickListener2(OcrmCreatWorkTypeEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, String> row = (Map<String, String>) parent.getItemAtPosition(position);
		activity.buildingPopup.dismiss();
		activity.buildingText.setText(row.get("text"));
		clearHouse(activity);
		activity.houseList = activity.dbHelper.queryHouses("select HouseInfoId,HouseName from house where HouseName!='匿名房' and BuildingInfoId="
				+ DatabaseUtils.sqlEscapeString(String.valueOf(row.get("id"))));
		activity.houseAdapter = new SimpleAdapter(activity, activity.houseList, R.layout.sp_simple_list_item_1,
				new String[] { "text" }, new int[] { R.id.sp_simple_list_item_1_tv });
	}

	/** No house chosen any more: its owners and the applicant taken from them go too. */
	static void clearHouse(OcrmCreatWorkTypeEActivity activity) {
		activity.houseId = null;
		activity.houseList = null;
		activity.houseAdapter = null;
		activity.houseText.setText("");
		HouseItemClickListener2.clearApplicant(activity);
	}
}
