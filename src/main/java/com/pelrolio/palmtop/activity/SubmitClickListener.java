package com.pelrolio.palmtop.activity;

import android.view.View;

/** Submit: checks the form, then creates the order. */
class SubmitClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeAActivity activity;

	SubmitClickListener(OcrmCreatWorkTypeAActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.validateForm()) {
			activity.dataLoader.show();
			activity.requestCreateWorkOrder();
		}
	}
}
