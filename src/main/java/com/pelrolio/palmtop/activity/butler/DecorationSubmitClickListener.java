package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** Submit: once the form is valid, asks whom to hand the acceptance to (the pick sends it). */
class DecorationSubmitClickListener implements View.OnClickListener {
	private final ButlerPendingDecorationAcceptanceActivity pending;

	DecorationSubmitClickListener(ButlerPendingDecorationAcceptanceActivity pending) {
		this.pending = pending;
	}

	@Override
	public void onClick(View v) {
		if (pending.validateForm()) return;
		pending.loadingHelper.show();
		pending.loadAssignees();
	}
}
