package com.pelrolio.palmtop.activity;

import android.view.View;

/** The correction sheet's category row: opens the category list. */
class DetailBCorrectCategoryClickListener implements View.OnClickListener {
	private final UtilPmsPendingSortCheckDetailBActivity activity;

	DetailBCorrectCategoryClickListener(UtilPmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showCorrectCategoryPopup(v);
	}
}
