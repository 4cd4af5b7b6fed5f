package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** Opens the house list of the chosen building. */
class HouseClickListener implements View.OnClickListener {
	private final ButlerCreateCustomerComplaintsActivity activity;

	HouseClickListener(ButlerCreateCustomerComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showHousePopup(v);
	}
}
