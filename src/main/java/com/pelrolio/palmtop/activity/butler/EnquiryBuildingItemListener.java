/*
 * Handles a building picked from the popup. The row's text is shown, and a worker thread loads
 * that building's houses.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A building picked: its houses are loaded. */
class EnquiryBuildingItemListener implements AdapterView.OnItemClickListener {
	private final ButlerCreateCustomerEnquiryActivity activity;

	EnquiryBuildingItemListener(ButlerCreateCustomerEnquiryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map row = (Map) parent.getItemAtPosition(position);
		activity.buildingPopup.dismiss();
		activity.buildingText.setText((CharSequence) row.get("text"));
		// The house chosen under the previous building no longer applies, so it is cleared first.
		// EnquiryHandler then loads owners only if parseHouses sets a new houseId.
		activity.houseId = null;
		activity.houseText.setText("");
		activity.dataLoader.show();
		new Thread(new EnquiryHouseLoader(activity, (String) row.get("id"))).start();
	}
}
