/*
 * Stores the picked row's id in building_id and shows its text. It then shows the loading dialog
 * and fetches that building's houses with HouseLoadTask on a new thread, passing the same id.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A building picked on the fire-work form: its houses are loaded. */
class BuildingItemClickListener2 implements AdapterView.OnItemClickListener {
	private final ButlerCreateFireReportingActivity activity;

	BuildingItemClickListener2(ButlerCreateFireReportingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map building = (Map) parent.getItemAtPosition(position);
		activity.buildingPopupWindow.dismiss();
		activity.building_id = (String) building.get("id");
		activity.tvBuildingName.setText((String) building.get("text"));
		activity.loadingHelper.show();
		new Thread(new HouseLoadTask(activity, activity.building_id)).start();
	}
}
