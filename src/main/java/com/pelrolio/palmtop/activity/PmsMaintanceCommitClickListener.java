package com.pelrolio.palmtop.activity;

import android.view.View;

/** The title bar's commit button: checks the form and submits it. */
class PmsMaintanceCommitClickListener implements View.OnClickListener {
	private final PmsPendingSortCheckDetailMaintanceActivity activity;

	PmsMaintanceCommitClickListener(PmsPendingSortCheckDetailMaintanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.validateAndSubmit();
	}
}
