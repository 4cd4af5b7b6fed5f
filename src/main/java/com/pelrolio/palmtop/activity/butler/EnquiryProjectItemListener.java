/*
 * Handles a project picked from the popup. The project is stored and shown, its buildings are read
 * from the local database, and the form moves on to the first building's houses.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A project picked: its first building is chosen and that building's houses are loaded. */
class EnquiryProjectItemListener implements AdapterView.OnItemClickListener {
	private final ButlerCreateCustomerEnquiryActivity activity;

	EnquiryProjectItemListener(ButlerCreateCustomerEnquiryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map row = (Map) parent.getItemAtPosition(position);
		activity.projectPopup.dismiss();
		activity.projectId = (String) row.get("id");
		activity.projectText.setText((CharSequence) row.get("text"));
		activity.buildingList = activity.dbHelper.queryBuildingList(
				"select BuildingName,BuildingInfoId from building where ProjectId='" + activity.projectId + "'");
		// Nulled so that no popup built from the previous project's buildings is kept.
		activity.buildingPopup = null;
		activity.houseId = null;
		activity.houseText.setText("");
		// For example, with two buildings index 0 is shown and its houses are loaded. With none,
		// the building text is blanked and no house request starts, so the house stays cleared.
		if (activity.buildingList.size() > 0) {
			Map first = (Map) activity.buildingList.get(0);
			activity.buildingText.setText((CharSequence) first.get("text"));
			activity.dataLoader.show();
			new Thread(new EnquiryHouseLoader(activity, (String) first.get("id"))).start();
		} else {
			activity.buildingText.setText("");
		}
	}
}
