package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.CompoundButton;

/** 安排巡查: shows the patrol rows and marks the approval as needing a patrol. */
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	private final OcrmPendingEActivity activity;

	CheckedChangeListener(OcrmPendingEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.extraCount = isChecked ? 1 : 0;
		activity.operateLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
	}
}
