/*
 * Hands the source list and the source text view to DictPicker, and keeps the id it reports back
 * in the activity's sourceId.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** Picks how the inquiry came in. */
class SourceClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeAActivity activity;

	SourceClickListener(OcrmCreatWorkTypeAActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DictPicker.pick(activity, activity.sourceList, activity.sourceTextView, new DictPicker.OnPicked() {
			@Override
			public void picked(String id) {
				activity.sourceId = id;
			}
		});
	}
}
