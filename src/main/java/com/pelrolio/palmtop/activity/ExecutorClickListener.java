package com.pelrolio.palmtop.activity;

import android.view.View;

/** Hands the order to someone: checks the form, then loads the executors to pick from. */
class ExecutorClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeAActivity activity;

	ExecutorClickListener(OcrmCreatWorkTypeAActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.validateForm()) {
			activity.dataLoader.show();
			activity.requestExecutorList();
		}
	}
}
