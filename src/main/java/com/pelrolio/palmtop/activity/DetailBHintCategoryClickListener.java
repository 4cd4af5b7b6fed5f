package com.pelrolio.palmtop.activity;

import android.view.View;

/** The hint sheet's category row: opens the category list. */
class DetailBHintCategoryClickListener implements View.OnClickListener {
	private final UtilPmsPendingSortCheckDetailBActivity activity;

	DetailBHintCategoryClickListener(UtilPmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showHintCategoryPopup(v);
	}
}
