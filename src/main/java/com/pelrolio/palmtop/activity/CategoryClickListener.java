package com.pelrolio.palmtop.activity;

import android.view.View;

/** The task category field: opens its pick list. */
class CategoryClickListener implements View.OnClickListener {
	private final PmsCreatWorkActivity activity;

	CategoryClickListener(PmsCreatWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showCategoryPopup(v);
	}
}
