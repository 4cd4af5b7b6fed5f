package com.pelrolio.palmtop.activity.butler;

import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.pelrolio.palmtop.R;

import java.util.Map;

/** A project picked: its buildings are read and the first one's houses loaded. */
class ProjectItemClickListener implements AdapterView.OnItemClickListener {
	private final ButlerCreateCustomerComplaintsActivity activity;

	ProjectItemClickListener(ButlerCreateCustomerComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map row = (Map) parent.getItemAtPosition(position);
		activity.projectPopup.dismiss();
		activity.projectId = (String) row.get("id");
		activity.projectTv.setText((CharSequence) row.get("text"));
		activity.buildingList = activity.dbHelper.queryTextIdList(
				"select BuildingName,BuildingInfoId from building where ProjectId='" + activity.projectId + "'");
		activity.buildingAdapter = new SimpleAdapter(activity, activity.buildingList, R.layout.sp_simple_list_item_1,
				new String[] { "text" }, new int[] { R.id.sp_simple_list_item_1_tv });
		activity.houseId = null;
		activity.houseNumTv.setText("");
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
