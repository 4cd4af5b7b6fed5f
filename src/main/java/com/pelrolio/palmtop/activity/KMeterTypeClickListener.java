package com.pelrolio.palmtop.activity;

import android.view.View;

/** Opens the drop-down list of the form's meterType field. */
class KMeterTypeClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeKActivity activity;

	KMeterTypeClickListener(OcrmCreatWorkTypeKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showMeterTypePopup(v);
	}
}
