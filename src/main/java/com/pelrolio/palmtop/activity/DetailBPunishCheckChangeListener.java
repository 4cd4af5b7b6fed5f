package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.CompoundButton;

/** The handling sheet's details check box: shows or hides its detail rows. */
class DetailBPunishCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	private final UtilPmsPendingSortCheckDetailBActivity activity;

	DetailBPunishCheckChangeListener(UtilPmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.punishDetailLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
	}
}
