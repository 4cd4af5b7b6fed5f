/*
 * Passes a tap on the violation form's building field, with the tapped view, to showBuildingPopup,
 * which does the work.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** Opens the violation form's building drop-down. */
class BuildingClickListener4 implements View.OnClickListener {
	private final OcrmCreatWorkTypeHActivity activity;

	BuildingClickListener4(OcrmCreatWorkTypeHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showBuildingPopup(v);
	}
}
