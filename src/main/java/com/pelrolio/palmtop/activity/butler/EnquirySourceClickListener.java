/*
 * Opens the dictionary picker over sourceList with sourceText as its target view. The callback
 * keeps the picked id in sourceId, which EnquirySubmitTask sends as Source.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** Picks how the enquiry came in. */
class EnquirySourceClickListener implements View.OnClickListener {
	private final ButlerCreateCustomerEnquiryActivity activity;

	EnquirySourceClickListener(ButlerCreateCustomerEnquiryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ButlerDictPicker.pick(activity, activity.sourceList, activity.sourceText, new ButlerDictPicker.OnPicked() {
			@Override
			public void picked(String id) {
				activity.sourceId = id;
			}
		});
	}
}
