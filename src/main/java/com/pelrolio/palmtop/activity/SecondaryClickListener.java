package com.pelrolio.palmtop.activity;

import android.view.View;

/** The object search's button: looks up the objects matching the typed words. */
class SecondaryClickListener implements View.OnClickListener {
	private final PmsCreatWorkActivity activity;

	SecondaryClickListener(PmsCreatWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.progressHelper.show();
		activity.requestObjectList();
	}
}
