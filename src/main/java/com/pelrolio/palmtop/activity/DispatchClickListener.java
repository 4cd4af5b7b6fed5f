package com.pelrolio.palmtop.activity;

import android.view.View;

/** The dispatch button: hands the complaint on to another executor, picked from a list. */
class DispatchClickListener implements View.OnClickListener {
	private final OcrmPendingBActivity activity;

	DispatchClickListener(OcrmPendingBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.uploader.show();
		activity.startLoadExecutors();
	}
}
