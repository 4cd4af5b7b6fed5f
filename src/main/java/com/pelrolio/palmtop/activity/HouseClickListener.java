/*
 * Forwards a tap on the house field to the activity's showHousePopup, passing the tapped view
 * along.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** Opens the house list. */
class HouseClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeAActivity activity;

	HouseClickListener(OcrmCreatWorkTypeAActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showHousePopup(v);
	}
}
