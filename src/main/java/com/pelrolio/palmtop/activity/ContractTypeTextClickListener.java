package com.pelrolio.palmtop.activity;

import android.view.View;

/** The contract type field: opens its list (once the types are in). */
class ContractTypeTextClickListener implements View.OnClickListener {
	private final PMSBHGCreateActivity activity;

	ContractTypeTextClickListener(PMSBHGCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showAwardsPopup(v);
	}
}
