/*
 * Applies a house chosen on the repair form, either from the popup or through
 * HouseClickListener2's choice. pick stores the house, clears the reporter and owner state, and
 * fetches the new owners.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A house picked on the repair form: clears the reporter and loads the house's owners. */
class HousePopupClickListener implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeCActivity activity;

	HousePopupClickListener(OcrmCreatWorkTypeCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.housePopup.dismiss();
		pick(activity, (Map) parent.getItemAtPosition(position));
	}

	/**
	 * A null house empties the house field and the reporter and phone fields without fetching
	 * anything.
	 */
	static void pick(OcrmCreatWorkTypeCActivity activity, Map house) {
		activity.houseId = house == null ? null : (String) house.get("id");
		activity.houseTv.setText(house == null ? "" : (CharSequence) house.get("text"));
		// Owner data belongs to the previous house, so the customer id, owner list and owner popup
		// are all reset before fetchOwners.
		activity.customerId = null;
		activity.owners = null;
		activity.ownerPopup = null;
		activity.reporterEt.setText("");
		activity.phoneEt.setText("");
		// The loading indicator appears just before fetchOwners, and only when a house exists.
		if (house != null) {
			activity.progressHelper.showLoading();
			activity.fetchOwners();
		}
	}
}
