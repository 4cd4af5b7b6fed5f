package com.pelrolio.palmtop.activity;

import android.view.View;

/** The management office field: opens its pick list. */
class ManageClickListener implements View.OnClickListener {
	private final PmsCreatWorkActivity activity;

	ManageClickListener(PmsCreatWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showManagePopup(v);
	}
}
