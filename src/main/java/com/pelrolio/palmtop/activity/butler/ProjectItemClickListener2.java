/*
 * Resets the fire-work form for a newly picked project. The decoration choice, applicant, phone,
 * building, house details and house id are all cleared. Buildings other than 匿名楼 are then read
 * from the local database, and the first one's houses are fetched on a new thread behind the
 * loading indicator.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A project picked on the fire-work form: its buildings come from the local data, the first one's houses are loaded. */
class ProjectItemClickListener2 implements AdapterView.OnItemClickListener {
	private final ButlerCreateFireReportingActivity activity;

	ProjectItemClickListener2(ButlerCreateFireReportingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ButlerCreateFireReportingActivity a = activity;
		Map project = (Map) parent.getItemAtPosition(position);
		a.popupWindow.dismiss();
		a.projectId = (String) project.get("id");
		a.tvProjectName.setText((String) project.get("text"));
		// Fields tied to the previous project's decoration application are cleared so they cannot
		// be sent with the new project.
		a.tvDecoration.setText(null);
		a.etApplicant.setText(null);
		a.etTelphone.setText(null);
		a.decorationId = null;
		// decorationList may not exist yet, hence the null check; clearing it keeps the same list
		// object.
		if (a.decorationList != null) a.decorationList.clear();
		// Quotes in the project id are doubled so it stays inside the SQL literal.
		a.buildingList = a.dbHelper.queryBuildings("select BuildingName,BuildingInfoId from building where BuildingName!='匿名楼' and ProjectId='"
				+ a.projectId.replace("'", "''") + "'");
		a.tvBuildingName.setText("");
		a.tvFcxx.setText("");
		a.houseId = null;
		if (a.buildingList != null && a.buildingList.size() > 0) {
			// building_id is set only when a building exists; with none, it keeps its earlier
			// value.
			a.building_id = (String) ((Map) a.buildingList.get(0)).get("id");
			a.tvBuildingName.setText((String) ((Map) a.buildingList.get(0)).get("text"));
			a.loadingHelper.show();
			new Thread(new HouseLoadTask(a, a.building_id)).start();
		}
	}
}
