/*
 * Handles a project choice on the type-E form. It shows the project's name, keeps its manager id
 * and loads its buildings, minus one excluded name, from the local database. It builds the
 * building adapter from them, then clears the building and the house.
 */
package com.pelrolio.palmtop.activity;

import android.database.DatabaseUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.pelrolio.palmtop.R;

import java.util.Map;

/** A project picked: its buildings become the choices, building and house are chosen again. */
class ProjectItemClickListener2 implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeEActivity activity;

	ProjectItemClickListener2(OcrmCreatWorkTypeEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map<String, String> row = (Map<String, String>) parent.getItemAtPosition(position);
		activity.projectPopup.dismiss();
		activity.projectText.setText(row.get("text"));
		// managerId is taken from the same row, so it always matches the shown project.
		activity.managerId = row.get("managerId");
		// The id is quoted with sqlEscapeString; String.valueOf turns a missing id into the text
		// "null".
		activity.buildingList = activity.dbHelper.queryBuildings("select BuildingName,BuildingInfoId from building where BuildingName!='匿名楼' and ProjectId="
				+ DatabaseUtils.sqlEscapeString(String.valueOf(row.get("id"))));
		// Rows show the "text" key in the single-line spinner item layout.
		activity.buildingAdapter = new SimpleAdapter(activity, activity.buildingList, R.layout.sp_simple_list_item_1,
				new String[] { "text" }, new int[] { R.id.sp_simple_list_item_1_tv });
		activity.buildingText.setText("");
		// A house depends on its building, so it is cleared along with the building text.
		BuildingItemClickListener2.clearHouse(activity);
	}
}
