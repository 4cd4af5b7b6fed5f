/*
 * Forwards a tap on the house field to the activity's showHousePopup, handing it the tapped view.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** Opens the house list. */
class EnquiryHouseClickListener implements View.OnClickListener {
	private final ButlerCreateCustomerEnquiryActivity activity;

	EnquiryHouseClickListener(ButlerCreateCustomerEnquiryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showHousePopup(v);
	}
}
