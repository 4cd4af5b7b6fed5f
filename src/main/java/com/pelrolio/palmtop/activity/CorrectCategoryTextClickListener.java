package com.pelrolio.palmtop.activity;

import android.view.View;

/** The correct sheet category field: opens its list. */
class CorrectCategoryTextClickListener implements View.OnClickListener {
	private final PMSBHGCreateActivity activity;

	CorrectCategoryTextClickListener(PMSBHGCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showCorrectCategoryPopup(v);
	}
}
