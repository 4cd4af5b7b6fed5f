package com.pelrolio.palmtop.activity;

import android.view.View;

/** The contract type row: opens the supplier's contract types. */
class DetailBContractTypeClickListener implements View.OnClickListener {
	private final UtilPmsPendingSortCheckDetailBActivity activity;

	DetailBContractTypeClickListener(UtilPmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showContractTypePopup(v);
	}
}
