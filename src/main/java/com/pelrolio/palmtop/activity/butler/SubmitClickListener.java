package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** Submit: checks the form, then asks whom to hand the complaint to (the pick sends it). */
class SubmitClickListener implements View.OnClickListener {
	private final ButlerCreateCustomerComplaintsActivity activity;

	SubmitClickListener(ButlerCreateCustomerComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.hasInputError()) return;
		activity.progressHelper.show();
		activity.loadHandlers();
	}
}
