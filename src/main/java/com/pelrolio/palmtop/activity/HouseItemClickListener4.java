/*
 * Handles a house chosen from the fire-work form's popup. The popup closes first, then pick writes
 * the row's id to houseId and its text to houseView.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A house picked on the fire-work form. */
class HouseItemClickListener4 implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeIActivity activity;

	HouseItemClickListener4(OcrmCreatWorkTypeIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.housePopup.dismiss();
		pick(activity, (Map) parent.getItemAtPosition(position));
	}

	/**
	 * Takes a non-null map. No owner data is cleared or loaded, so only the two house fields
	 * change.
	 */
	static void pick(OcrmCreatWorkTypeIActivity activity, Map house) {
		activity.houseId = (String) house.get("id");
		activity.houseView.setText((CharSequence) house.get("text"));
	}
}
