package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;
import android.view.View;

/** The decoration-application field: the fire-work form opens its list, the acceptance form reloads the project's list. */
class DecorationClickListener implements View.OnClickListener {
	private final Activity activity;

	DecorationClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity instanceof ButlerCreateFireReportingActivity) {
			((ButlerCreateFireReportingActivity) activity).showDecorationPopup(v);
		} else {
			ButlerCreateDecorationAcceptanceActivity acceptance = (ButlerCreateDecorationAcceptanceActivity) activity;
			acceptance.loadingDialog.show();
			acceptance.fetchDecorationList();
		}
	}
}
