package com.pelrolio.palmtop.activity.butler;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A house picked: its owners are loaded. */
class HouseItemClickListener implements AdapterView.OnItemClickListener {
	private final ButlerCreateCustomerComplaintsActivity activity;

	HouseItemClickListener(ButlerCreateCustomerComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map row = (Map) parent.getItemAtPosition(position);
		activity.housePopup.dismiss();
		activity.houseId = (String) row.get("id");
		activity.houseNumTv.setText((CharSequence) row.get("text"));
		activity.progressHelper.show();
		activity.loadOwners();
	}
}
