package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.CompoundButton;

/** The details check box: shows or hides the sheet's detail rows. */
class DetailToggleListener implements CompoundButton.OnCheckedChangeListener {
	private final PmsPunishSheetActivity activity;

	DetailToggleListener(PmsPunishSheetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.detailLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
	}
}
