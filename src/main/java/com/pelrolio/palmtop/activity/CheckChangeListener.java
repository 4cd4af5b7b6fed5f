package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.CompoundButton;

/** The check box above the optional part of the form: shows or hides it. */
class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	private final OcrmCreatWorkTypeEActivity activity;

	CheckChangeListener(OcrmCreatWorkTypeEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.contentLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
	}
}
