/*
 * Sends the enquiry only when validateInput returns false. The loader is shown first, so
 * EnquiryHandler can dismiss it when the SUBMITTED reply arrives.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** Submit: checks the form, then sends the enquiry. */
class EnquirySubmitClickListener implements View.OnClickListener {
	private final ButlerCreateCustomerEnquiryActivity activity;

	EnquirySubmitClickListener(ButlerCreateCustomerEnquiryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.validateInput()) {
			activity.dataLoader.show();
			activity.submitEnquiry();
		}
	}
}
