/*
 * Handles a project choice on the type-H violation form. It loads the project's buildings from the
 * local database and picks the first one, or clears building and house if there are none. It then
 * resets the decoration choice and reloads the project's decoration items behind the loading
 * dialog.
 */
package com.pelrolio.palmtop.activity;

import android.database.DatabaseUtils;
import android.view.View;
import android.widget.AdapterView;

import com.pelrolio.palmtop.database.DbHelper;

import java.util.ArrayList;
import java.util.Map;

/** A project picked on the violation form: its buildings (first building and house taken) and decoration applications. */
class ProjectItemClickListener3 implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeHActivity activity;

	ProjectItemClickListener3(OcrmCreatWorkTypeHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		activity.projectPopup.dismiss();
		activity.projectId = (String) item.get("id");
		activity.projectText.setText((CharSequence) item.get("text"));
		// A new DbHelper is created for this query; the project id is quoted with sqlEscapeString,
		// and one building name is excluded.
		activity.buildingList = new DbHelper(activity).queryBuildings("select BuildingName,BuildingInfoId from building"
				+ " where BuildingName!='匿名楼' and ProjectId=" + DatabaseUtils.sqlEscapeString(activity.projectId));
		activity.buildingPopup = null;
		// With at least one building, the first is passed to BuildingItemClickListener3.pick
		// without a tap.
		if (activity.buildingList.size() > 0) {
			BuildingItemClickListener3.pick(activity, (Map) activity.buildingList.get(0));
		} else {
			activity.buildingId = null;
			activity.buildingText.setText("");
			// The house list becomes empty rather than null before HouseItemClickListener3.none is
			// called.
			activity.houseList = new ArrayList();
			HouseItemClickListener3.none(activity);
		}
		// Decorations belong to the project, so the old choice, list and popup are all cleared
		// before the reload.
		activity.decorationId = null;
		activity.decorationText.setText("");
		activity.decorationList = null;
		activity.decorationPopup = null;
		// The dialog is shown before loadDecorationItems starts.
		activity.loadingDialog.show();
		activity.loadDecorationItems();
	}
}
