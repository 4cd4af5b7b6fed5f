package com.pelrolio.palmtop.activity;

import android.view.View;

/** The title bar's right button: adds a photo (camera or album). */
class UtilPmsCloseClickListener implements View.OnClickListener {
	private final UtilPmsPendingSortCheckDetailActivity activity;

	UtilPmsCloseClickListener(UtilPmsPendingSortCheckDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPhotoDialog();
	}
}
