package com.pelrolio.palmtop.activity.butler;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A building picked: its houses are loaded. */
class BuildingItemClickListener implements AdapterView.OnItemClickListener {
	private final ButlerCreateCustomerComplaintsActivity activity;

	BuildingItemClickListener(ButlerCreateCustomerComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map row = (Map) parent.getItemAtPosition(position);
		activity.buildingPopup.dismiss();
		activity.buildingTv.setText((CharSequence) row.get("text"));
		activity.houseId = null;
		activity.houseNumTv.setText("");
		activity.progressHelper.show();
		new Thread(new LoadHousesTask(activity, (String) row.get("id"))).start();
	}
}
