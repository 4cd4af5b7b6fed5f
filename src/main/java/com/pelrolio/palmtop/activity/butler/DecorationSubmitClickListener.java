package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;
import android.view.View;

/**
 * Submit: once the form is valid, the confirmation asks whom to hand the acceptance to (the pick sends it);
 * a new acceptance is sent with the executor picked when the form opened.
 */
class DecorationSubmitClickListener implements View.OnClickListener {
	private final Activity activity;

	DecorationSubmitClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity instanceof ButlerCreateDecorationAcceptanceActivity) {
			ButlerCreateDecorationAcceptanceActivity create = (ButlerCreateDecorationAcceptanceActivity) activity;
			if (create.validateForm()) return;
			create.loadingDialog.show();
			create.submitCreate();
			return;
		}
		ButlerPendingDecorationAcceptanceActivity pending = (ButlerPendingDecorationAcceptanceActivity) activity;
		if (pending.validateForm()) return;
		pending.loadingHelper.show();
		pending.loadAssignees();
	}
}
