/*
 * Each tap hands the activity's images list, as it stands at that moment, to ImageListOpener.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** The image-count button: shows the order's attachment images. */
class DetailImageCountListener implements View.OnClickListener {
	private final PmsDQHistoryWorkDetailActivity activity;

	DetailImageCountListener(PmsDQHistoryWorkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ImageListOpener.open(activity, activity.images);
	}
}
