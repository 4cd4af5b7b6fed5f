/*
 * Handles a project picked from the repair form's popup. It stores the project, reads the
 * project's buildings from the local database, and cascades into the building and house pickers.
 * If buildings exist, the first is picked through BuildingPopupClickListener.pick; if none exist,
 * the building text and house list are cleared and HousePopupClickListener.pick gets null.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import com.pelrolio.palmtop.database.DbHelper;

import java.util.Map;

/** A project picked on the repair form: its buildings, taking the first building and house. */
class ProjectPopupClickListener implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeCActivity activity;

	ProjectPopupClickListener(OcrmCreatWorkTypeCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		activity.projectPopup.dismiss();
		activity.projectId = (String) item.get("id");
		activity.projectTv.setText((CharSequence) item.get("text"));
		// The helper is closed right after the query returns its list.
		DbHelper dbHelper = new DbHelper(activity);
		activity.buildings = dbHelper.queryBuildingList(
				"select BuildingName,BuildingInfoId from building where ProjectId='" + activity.projectId + "'");
		dbHelper.close();
		activity.buildingPopup = null;
		if (activity.buildings != null && activity.buildings.size() > 0) {
			BuildingPopupClickListener.pick(activity, (Map) activity.buildings.get(0));
		} else {
			activity.buildingTv.setText("");
			activity.houses = null;
			HousePopupClickListener.pick(activity, null);
		}
	}
}
