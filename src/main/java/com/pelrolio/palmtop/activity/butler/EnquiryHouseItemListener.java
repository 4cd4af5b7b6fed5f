/*
 * Handles a house picked from the popup. Its id and text are stored on the activity, then the
 * loader is shown and that house's owners are requested.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A house picked: its owners are loaded. */
class EnquiryHouseItemListener implements AdapterView.OnItemClickListener {
	private final ButlerCreateCustomerEnquiryActivity activity;

	EnquiryHouseItemListener(ButlerCreateCustomerEnquiryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map row = (Map) parent.getItemAtPosition(position);
		activity.housePopup.dismiss();
		// This must be set before loadOwners, because EnquiryOwnerLoader reads houseId from the
		// activity.
		activity.houseId = (String) row.get("id");
		activity.houseText.setText((CharSequence) row.get("text"));
		activity.dataLoader.show();
		activity.loadOwners();
	}
}
