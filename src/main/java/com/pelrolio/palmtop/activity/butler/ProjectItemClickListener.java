/*
 * Handles a project chosen in the popup of the declaration or complaint form. The project is
 * shown, its buildings are read from the local database into a fresh adapter, and any earlier
 * house is cleared. When the project has a building, a progress indicator is shown and the first
 * building's houses are loaded on a new thread. The declaration branch also keeps the project's
 * managerId and leaves out the building named 匿名楼.
 */
package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.pelrolio.palmtop.R;

import java.util.Map;

/** A project picked: its buildings are read and the first one's houses loaded. */
class ProjectItemClickListener implements AdapterView.OnItemClickListener {
	private final Activity screen;

	ProjectItemClickListener(Activity screen) {
		this.screen = screen;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The declaration form is handled here and returns; any other screen is cast to the
		// complaint form below.
		if (screen instanceof ButlerCreateDecorationDeclarationActivity) {
			ButlerCreateDecorationDeclarationActivity a = (ButlerCreateDecorationDeclarationActivity) screen;
			Map project = (Map) parent.getItemAtPosition(position);
			a.projectPopup.dismiss();
			a.projectTv.setText((CharSequence) project.get("text"));
			a.managerId = (String) project.get("managerId");
			// Single quotes in the project id are doubled so the id stays inside the SQL string
			// literal; for example, O'K becomes O''K.
			a.buildings = a.dataDictDao.queryBuildings("select BuildingName,BuildingInfoId from building where BuildingName!='匿名楼' and ProjectId='"
					+ ((String) project.get("id")).replace("'", "''") + "'");
			a.buildingAdapter = new SimpleAdapter(a, a.buildings, R.layout.sp_simple_list_item_1,
					new String[] { "text" }, new int[] { R.id.sp_simple_list_item_1_tv });
			// A house chosen under the previous project no longer applies, so its id and shown
			// number are cleared before the new houses arrive.
			a.houseInfoId = null;
			a.houseNumTv.setText("");
			// With no buildings, the building text is emptied and no house load starts.
			a.buildingTv.setText(a.buildings.size() > 0 ? (CharSequence) ((Map) a.buildings.get(0)).get("text") : "");
			if (a.buildings.size() > 0) {
				a.progressHelper.show();
				// The house request runs on its own thread so it does not block the UI thread.
				new Thread(new HouseLoader(a, (String) ((Map) a.buildings.get(0)).get("id"))).start();
			}
			return;
		}
		ButlerCreateCustomerComplaintsActivity activity = (ButlerCreateCustomerComplaintsActivity) screen;
		Map row = (Map) parent.getItemAtPosition(position);
		activity.projectPopup.dismiss();
		activity.projectId = (String) row.get("id");
		activity.projectTv.setText((CharSequence) row.get("text"));
		// Unlike the declaration branch, this query keeps every building of the project, including
		// 匿名楼.
		activity.buildingList = activity.dbHelper.queryTextIdList(
				"select BuildingName,BuildingInfoId from building where ProjectId='" + activity.projectId + "'");
		activity.buildingAdapter = new SimpleAdapter(activity, activity.buildingList, R.layout.sp_simple_list_item_1,
				new String[] { "text" }, new int[] { R.id.sp_simple_list_item_1_tv });
		activity.houseId = null;
		activity.houseNumTv.setText("");
		// Only the first building is shown and has its houses fetched.
		if (activity.buildingList.size() > 0) {
			Map first = (Map) activity.buildingList.get(0);
			activity.buildingTv.setText((CharSequence) first.get("text"));
			activity.progressHelper.show();
			new Thread(new LoadHousesTask(activity, (String) first.get("id"))).start();
		} else {
			activity.buildingTv.setText("");
		}
	}
}
