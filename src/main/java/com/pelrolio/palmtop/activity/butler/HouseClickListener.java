/*
 * Routes a click on the house field to the house popup of whichever form owns this listener.
 */
package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;
import android.view.View;

/** Opens the house list of the chosen building. */
class HouseClickListener implements View.OnClickListener {
	private final Activity activity;

	HouseClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Any activity that isn't the declaration form is cast to the complaint form, so using
		// this listener on another screen throws ClassCastException.
		if (activity instanceof ButlerCreateDecorationDeclarationActivity) {
			((ButlerCreateDecorationDeclarationActivity) activity).showHousePopup(v);
		} else {
			((ButlerCreateCustomerComplaintsActivity) activity).showHousePopup(v);
		}
	}
}
