/*
 * Opens the dictionary picker over the complaint form's sourceList, showing the pick in sourceTv.
 * The picked id is stored in sourceId, which SubmitComplaintTask sends as Source.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** Picks how the complaint came in. */
class SourceClickListener implements View.OnClickListener {
	private final ButlerCreateCustomerComplaintsActivity activity;

	SourceClickListener(ButlerCreateCustomerComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ButlerDictPicker.pick(activity, activity.sourceList, activity.sourceTv, new ButlerDictPicker.OnPicked() {
			@Override
			public void picked(String id) {
				activity.sourceId = id;
			}
		});
	}
}
