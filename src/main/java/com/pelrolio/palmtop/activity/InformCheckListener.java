package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.CompoundButton;

/** "Inform the construction unit": shows or hides its unit and receiver fields. */
class InformCheckListener implements CompoundButton.OnCheckedChangeListener {
	private final PmsCreateGCWBActivity activity;

	InformCheckListener(PmsCreateGCWBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		activity.jsUnitLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
	}
}
