/*
 * Sends a tap to the building popup of the screen it was given; any screen that is not the
 * decoration declaration form is cast to the complaints form.
 */
package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;
import android.view.View;

/** Opens the building list of the chosen project. */
class BuildingClickListener implements View.OnClickListener {
	private final Activity activity;

	BuildingClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity instanceof ButlerCreateDecorationDeclarationActivity) {
			((ButlerCreateDecorationDeclarationActivity) activity).showBuildingPopup(v);
		} else {
			((ButlerCreateCustomerComplaintsActivity) activity).showBuildingPopup(v);
		}
	}
}
