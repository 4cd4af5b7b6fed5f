/*
 * Applies a house chosen on the complaint form. The click dismisses the popup, then pick records
 * the house and resets every owner-derived field before it requests the new house's owners.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A house picked on the complaint form: clears the complainant and loads the house's owners. */
class HouseItemClick implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeBActivity activity;

	HouseItemClick(OcrmCreatWorkTypeBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.housePopup.dismiss();
		pick(activity, (Map) parent.getItemAtPosition(position));
	}

	/**
	 * Also accepts a null house, which empties the house field and the complainant fields and
	 * skips the owner request.
	 */
	static void pick(OcrmCreatWorkTypeBActivity activity, Map house) {
		activity.houseId = house == null ? null : (String) house.get("id");
		activity.houseText.setText(house == null ? "" : (CharSequence) house.get("text"));
		// The previous house's customer, owner list and owner popup no longer apply, so they are
		// dropped before any new request.
		activity.customerId = null;
		activity.ownerList = null;
		activity.ownerPopup = null;
		activity.complainantEdit.setText("");
		activity.phoneEdit.setText("");
		// Only a real house has owners to request, so loadingHelper is shown and requestOwners
		// called only then.
		if (house != null) {
			activity.loadingHelper.show();
			activity.requestOwners();
		}
	}
}
