/*
 * Handles a house picked from a popup on the declaration or complaint form. It closes the popup,
 * stores the house id, shows the house number, shows progress and starts that form's owner or
 * applicant request.
 */
package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A house picked: its owners are loaded. */
class HouseItemClickListener implements AdapterView.OnItemClickListener {
	private final Activity screen;

	HouseItemClickListener(Activity screen) {
		this.screen = screen;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Declaration form: the id goes to houseInfoId and the applicant is fetched.
		if (screen instanceof ButlerCreateDecorationDeclarationActivity) {
			ButlerCreateDecorationDeclarationActivity a = (ButlerCreateDecorationDeclarationActivity) screen;
			Map house = (Map) parent.getItemAtPosition(position);
			// The popup is closed before the request starts, so it can't be picked again while
			// loading.
			a.housePopup.dismiss();
			a.houseInfoId = (String) house.get("id");
			a.houseNumTv.setText((CharSequence) house.get("text"));
			a.progressHelper.show();
			a.fetchApplicant();
			return;
		}
		// Every other screen is treated as the complaint form; any other activity type throws
		// ClassCastException here.
		ButlerCreateCustomerComplaintsActivity activity = (ButlerCreateCustomerComplaintsActivity) screen;
		Map row = (Map) parent.getItemAtPosition(position);
		activity.housePopup.dismiss();
		activity.houseId = (String) row.get("id");
		activity.houseNumTv.setText((CharSequence) row.get("text"));
		activity.progressHelper.show();
		activity.loadOwners();
	}
}
