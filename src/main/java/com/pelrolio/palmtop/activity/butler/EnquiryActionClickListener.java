package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** Loads the executors again to pick whom the enquiry goes to. */
class EnquiryActionClickListener implements View.OnClickListener {
	private final ButlerCreateCustomerEnquiryActivity activity;

	EnquiryActionClickListener(ButlerCreateCustomerEnquiryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dataLoader.show();
		activity.loadExecutors();
	}
}
