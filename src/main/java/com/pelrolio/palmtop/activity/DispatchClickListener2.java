package com.pelrolio.palmtop.activity;

import android.view.View;

/** The dispatch button: hands the repair order on to another person, picked from a list. */
class DispatchClickListener2 implements View.OnClickListener {
	private final OcrmPendingCActivity activity;

	DispatchClickListener2(OcrmPendingCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.uploadHelper.show();
		activity.fetchAssignees();
	}
}
