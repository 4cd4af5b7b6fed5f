/*
 * Forwards a tap on the building field to the activity's showBuildingPopup, handing it the tapped
 * view.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** Opens the building list. */
class EnquiryBuildingClickListener implements View.OnClickListener {
	private final ButlerCreateCustomerEnquiryActivity activity;

	EnquiryBuildingClickListener(ButlerCreateCustomerEnquiryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showBuildingPopup(v);
	}
}
