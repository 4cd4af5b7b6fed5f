/*
 * Forwards a tap on the project field to the activity's showProjectPopup, handing it the tapped
 * view.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** Opens the project list. */
class EnquiryProjectClickListener implements View.OnClickListener {
	private final ButlerCreateCustomerEnquiryActivity activity;

	EnquiryProjectClickListener(ButlerCreateCustomerEnquiryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showProjectPopup(v);
	}
}
