/*
 * Applies a house chosen on the type E form. It records the id and text, clears the applicant
 * state tied to the previous house, then shows loadingHelper and calls loadOwners.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A house picked: its owners are loaded and the first becomes the applicant. */
class HouseItemClickListener2 implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeEActivity activity;

	HouseItemClickListener2(OcrmCreatWorkTypeEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows are read as typed maps, so id and text need no casts; a missing key gives null.
		Map<String, String> row = (Map<String, String>) parent.getItemAtPosition(position);
		activity.housePopup.dismiss();
		activity.houseId = row.get("id");
		activity.houseText.setText(row.get("text"));
		// Done before loadOwners, so the old house's customer, owner list and popup are gone while
		// the new owners load.
		clearApplicant(activity);
		activity.loadingHelper.show();
		activity.loadOwners();
	}

	/**
	 * Static, so it needs only the activity to reset the customer id, the owner list and popup,
	 * and both applicant text fields.
	 */
	static void clearApplicant(OcrmCreatWorkTypeEActivity activity) {
		activity.customerId = null;
		activity.ownerList = null;
		activity.ownerPopup = null;
		activity.applicantEt.setText("");
		activity.customerPhoneEt.setText("");
	}
}
