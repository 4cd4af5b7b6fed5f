package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;
import android.view.View;

/**
 * Submit: checks the form, then asks whom to hand the complaint (or fire-work
 * application, or new declaration) to; the pick sends it. A pending declaration goes with the executor picked on loading. */
class SubmitClickListener implements View.OnClickListener {
	private final Activity activity;

	SubmitClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity instanceof ButlerCreateFireReportingActivity) {
			ButlerCreateFireReportingActivity fire = (ButlerCreateFireReportingActivity) activity;
			if (fire.validateForm()) return;
			fire.loadingHelper.show();
			fire.loadExecutors();
			return;
		}
		if (activity instanceof ButlerCreateDecorationDeclarationActivity) {
			ButlerCreateDecorationDeclarationActivity declaration = (ButlerCreateDecorationDeclarationActivity) activity;
			if (declaration.validateInput()) return;
			declaration.progressHelper.show();
			declaration.fetchExecutors();
			return;
		}
		if (activity instanceof ButlerPendingDecorationDeclarationActivity) {
			ButlerPendingDecorationDeclarationActivity pending = (ButlerPendingDecorationDeclarationActivity) activity;
			if (pending.validateForm()) return;
			pending.progressHelper.show();
			pending.requestSubmit();
			return;
		}
		ButlerCreateCustomerComplaintsActivity complaints = (ButlerCreateCustomerComplaintsActivity) activity;
		if (complaints.hasInputError()) return;
		complaints.progressHelper.show();
		complaints.loadHandlers();
	}
}
