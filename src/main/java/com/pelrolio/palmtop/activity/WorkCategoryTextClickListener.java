package com.pelrolio.palmtop.activity;

import android.view.View;

/** The hint sheet category field: opens its list. */
class WorkCategoryTextClickListener implements View.OnClickListener {
	private final PMSBHGCreateActivity activity;

	WorkCategoryTextClickListener(PMSBHGCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PMSBHGCreateActivity.showWorkCategoryPopup(activity, v);
	}
}
