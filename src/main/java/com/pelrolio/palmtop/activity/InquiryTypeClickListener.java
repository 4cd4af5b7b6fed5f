/*
 * Lets the user choose an inquiry type from inquiryTypeList through DictPicker, with
 * inquiryTypeTextView passed as the display field.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** Picks the inquiry type. */
class InquiryTypeClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeAActivity activity;

	InquiryTypeClickListener(OcrmCreatWorkTypeAActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DictPicker.pick(activity, activity.inquiryTypeList, activity.inquiryTypeTextView, new DictPicker.OnPicked() {
			@Override
			public void picked(String id) {
				// Only the chosen id is stored on the activity; the text view is left to
				// DictPicker.
				activity.inquiryTypeId = id;
			}
		});
	}
}
