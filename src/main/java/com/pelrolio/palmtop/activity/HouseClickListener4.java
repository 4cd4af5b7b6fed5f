/*
 * Forwards a click on the house field to OcrmCreatWorkTypeHActivity.showHousePopup with the
 * clicked view, and keeps no state beyond the activity.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** Opens the violation form's house drop-down. */
class HouseClickListener4 implements View.OnClickListener {
	private final OcrmCreatWorkTypeHActivity activity;

	HouseClickListener4(OcrmCreatWorkTypeHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showHousePopup(v);
	}
}
