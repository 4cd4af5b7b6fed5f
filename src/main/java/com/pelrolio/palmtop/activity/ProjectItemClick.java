/*
 * Handles a project choice on the type-B form. It records the project's id and name and queries
 * the local building table for that project. It then either picks the first building through
 * BuildingItemClick or clears the building and house.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A project picked on the complaint form: its buildings, taking the first building and house. */
class ProjectItemClick implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeBActivity activity;

	ProjectItemClick(OcrmCreatWorkTypeBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		activity.projectPopup.dismiss();
		activity.projectId = (String) item.get("id");
		activity.projectText.setText((CharSequence) item.get("text"));
		activity.buildingList = activity.dbHelper.queryBuildingList(
				"select BuildingName,BuildingInfoId from building where ProjectId='" + activity.projectId + "'");
		// The previous project's building popup is discarded.
		activity.buildingPopup = null;
		// A null or empty list takes the else branch, which empties the building text and house
		// list and passes null to HouseItemClick.pick.
		if (activity.buildingList != null && activity.buildingList.size() > 0) {
			// When buildings exist, the first one is picked without a tap.
			BuildingItemClick.pick(activity, (Map) activity.buildingList.get(0));
		} else {
			activity.buildingText.setText("");
			activity.houseList = null;
			HouseItemClick.pick(activity, null);
		}
	}
}
