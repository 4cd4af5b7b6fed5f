/*
 * Handles a building pick for two screens, chosen by the activity's type. It closes the popup,
 * shows the building's text and clears the house id and text so an old house cannot stay selected.
 * It then shows progress and loads the houses on a new thread, with HouseLoader for the decoration
 * form and LoadHousesTask otherwise.
 */
package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A building picked: its houses are loaded. */
class BuildingItemClickListener implements AdapterView.OnItemClickListener {
	private final Activity screen;

	BuildingItemClickListener(Activity screen) {
		this.screen = screen;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Any screen that is not the decoration form is assumed to be the complaints form and is
		// cast as such.
		if (screen instanceof ButlerCreateDecorationDeclarationActivity) {
			ButlerCreateDecorationDeclarationActivity a = (ButlerCreateDecorationDeclarationActivity) screen;
			Map building = (Map) parent.getItemAtPosition(position);
			a.buildingPopup.dismiss();
			a.buildingTv.setText((CharSequence) building.get("text"));
			a.houseInfoId = null;
			a.houseNumTv.setText("");
			a.progressHelper.show();
			new Thread(new HouseLoader(a, (String) building.get("id"))).start();
			return;
		}
		ButlerCreateCustomerComplaintsActivity activity = (ButlerCreateCustomerComplaintsActivity) screen;
		Map row = (Map) parent.getItemAtPosition(position);
		activity.buildingPopup.dismiss();
		activity.buildingTv.setText((CharSequence) row.get("text"));
		activity.houseId = null;
		activity.houseNumTv.setText("");
		activity.progressHelper.show();
		new Thread(new LoadHousesTask(activity, (String) row.get("id"))).start();
	}
}
