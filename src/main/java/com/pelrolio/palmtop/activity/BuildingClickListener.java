/*
 * Hands a tap on the building field to the form's showBuildingPopup, passing the tapped view
 * along.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** Opens the building list. */
class BuildingClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeAActivity activity;

	BuildingClickListener(OcrmCreatWorkTypeAActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showBuildingPopup(v);
	}
}
