/*
 * On a project pick, queries the local building table for that project's buildings, leaving out
 * those named 匿名楼, and rebuilds the building adapter. It then chains on: with buildings, the first
 * is picked through KBuildingItemListener.pick; with none, an empty house list goes to
 * KBuildingItemListener.houses.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.pelrolio.palmtop.R;

import java.util.ArrayList;
import java.util.Map;

/** A project picked: loads its buildings, takes the first building and its houses, then the last reading. */
class KProjectItemListener implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeKActivity activity;

	KProjectItemListener(OcrmCreatWorkTypeKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map item = (Map) parent.getItemAtPosition(position);
		activity.projectPopup.dismiss();
		activity.projectText.setText((CharSequence) item.get("text"));
		activity.buildingList = activity.dbHelper.queryBuildingList("select BuildingName,BuildingInfoId from building where BuildingName!='匿名楼'"
				+ " and ProjectId='" + item.get("id") + "'");
		activity.buildingAdapter = new SimpleAdapter(activity, activity.buildingList, R.layout.sp_simple_list_item_1,
				new String[] {"text"}, new int[] {R.id.sp_simple_list_item_1_tv});
		// Cleared first, so that a project without buildings doesn't keep showing the previous
		// project's building.
		activity.buildingText.setText("");
		if (activity.buildingList.size() > 0) {
			KBuildingItemListener.pick(activity, (Map) activity.buildingList.get(0));
		} else {
			// With no buildings the house list is reset to empty, so houses of the previous
			// project are no longer offered.
			activity.houseList = new ArrayList();
			KBuildingItemListener.houses(activity);
		}
	}
}
