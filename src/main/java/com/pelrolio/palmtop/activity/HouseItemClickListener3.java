/*
 * Handles the violation form's house choice. A list click dismisses the popup and pick copies the
 * row's id and text into the form, while none empties them.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A house picked on the violation form. */
class HouseItemClickListener3 implements AdapterView.OnItemClickListener {
	private final OcrmCreatWorkTypeHActivity activity;

	HouseItemClickListener3(OcrmCreatWorkTypeHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.housePopup.dismiss();
		pick(activity, (Map) parent.getItemAtPosition(position));
	}

	/**
	 * Expects a non-null row. Unlike none, it leaves housePopup in place.
	 */
	static void pick(OcrmCreatWorkTypeHActivity activity, Map house) {
		activity.houseId = (String) house.get("id");
		activity.houseText.setText((CharSequence) house.get("text"));
	}

	/**
	 * Empties the house id and text and also drops housePopup, so that popup is not reused.
	 */
	static void none(OcrmCreatWorkTypeHActivity activity) {
		activity.houseId = null;
		activity.houseText.setText("");
		activity.housePopup = null;
	}
}
