/*
 * Passes whatever imageList the activity holds at the moment of each tap to ImageListOpener.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** The image-count button: shows the order's attachment images. */
class WorkOrderImageCountClickListener implements View.OnClickListener {
	private final PmsJZHistoryWorkDetailActivity activity;

	WorkOrderImageCountClickListener(PmsJZHistoryWorkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ImageListOpener.open(activity, activity.imageList);
	}
}
