package com.pelrolio.palmtop.activity;

import android.view.View;

/** The submit button: checks the form, then fetches the executors to choose from. */
class SubmitClickListener5 implements View.OnClickListener {
	private final OcrmCreatWorkTypeIActivity activity;

	SubmitClickListener5(OcrmCreatWorkTypeIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateInput()) return;
		activity.dataLoader.show();
		activity.loadExecutors();
	}
}
