/*
 * Handles a project choice on the type-A form. It stores the project, loads its buildings from the
 * local database and resets building and house, so both must be picked again.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A project picked: the building and house are chosen again. */
class ProjectItemClickListener implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeAActivity activity;

	ProjectItemClickListener(OcrmCreatWorkTypeAActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map row = (Map) parent.getItemAtPosition(position);
		activity.projectPopup.dismiss();
		activity.projectId = (String) row.get("id");
		activity.projectTextView.setText((CharSequence) row.get("text"));
		activity.buildingList = activity.dbHelper.queryBuildings(
				"select BuildingName,BuildingInfoId from building where ProjectId='" + activity.projectId + "'");
		// The adapter for the old buildings is dropped, and none is built for the new list here.
		activity.buildingAdapter = null;
		activity.buildingTextView.setText("");
		activity.houseTextView.setText("");
		// houseId is cleared as well as the text, so no house from the previous project stays
		// selected.
		activity.houseId = null;
	}
}
