/*
 * Opens the dictionary picker over inquiryTypeList with inquiryTypeText as its target view. The
 * callback stores the picked id in inquiryTypeId, which EnquirySubmitTask sends as InquiryType.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** Picks the enquiry type. */
class EnquiryInquiryTypeClickListener implements View.OnClickListener {
	private final ButlerCreateCustomerEnquiryActivity activity;

	EnquiryInquiryTypeClickListener(ButlerCreateCustomerEnquiryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ButlerDictPicker.pick(activity, activity.inquiryTypeList, activity.inquiryTypeText, new ButlerDictPicker.OnPicked() {
			@Override
			public void picked(String id) {
				activity.inquiryTypeId = id;
			}
		});
	}
}
