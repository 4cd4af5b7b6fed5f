package com.pelrolio.palmtop.activity;

import android.view.View;

/** The handling sheet's speciality row: opens the category list. */
class DetailBProfessionClickListener implements View.OnClickListener {
	private final UtilPmsPendingSortCheckDetailBActivity activity;

	DetailBProfessionClickListener(UtilPmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showProfessionPopup(v);
	}
}
