/*
 * Handles a pick in the project popup: it stores the project, reads that project's buildings from
 * the local database into a new adapter, and clears the earlier building and house choices.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.db.DbHelper;

import java.util.Map;

/** Picking a project lists its buildings from the local data. */
class Butler_Create_Customer_Repair_Project_Popup_Item_Click_Listener implements AdapterView.OnItemClickListener {
	private final ButlerCreateCustomerRepairActivity activity;

	Butler_Create_Customer_Repair_Project_Popup_Item_Click_Listener(ButlerCreateCustomerRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		activity.projectPopup.dismiss();
		activity.projectId = (String) item.get("id");
		activity.projectTv.setText((CharSequence) item.get("text"));
		DbHelper dbHelper = new DbHelper(activity);
		// Single quotes in the id are doubled so they stay inside the SQL literal; for example, an
		// id a'b becomes 'a''b'.
		activity.buildingList = dbHelper.queryBuildingList("select BuildingName,BuildingInfoId from building where ProjectId='"
				+ activity.projectId.replace("'", "''") + "'");
		// The helper is closed right after the query because only the returned list is kept.
		dbHelper.close();
		activity.buildingAdapter = new SimpleAdapter(activity, activity.buildingList, R.layout.sp_simple_list_item_1,
				new String[]{"text"}, new int[]{R.id.sp_simple_list_item_1_tv});
		// The building, the house text and houseInfoId are reset so that a house from the previous
		// project cannot be submitted with the new one.
		activity.buildingTv.setText("");
		activity.houseTv.setText("");
		activity.houseInfoId = null;
	}
}
