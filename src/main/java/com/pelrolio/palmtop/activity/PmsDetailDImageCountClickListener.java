/*
 * Hands the image list already loaded on the activity to the shared opener; nothing is fetched
 * here.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** The image-count button: shows the order's attachment images. */
class PmsDetailDImageCountClickListener implements View.OnClickListener {
	private final PmsPendingSortCheckDetailDActivity activity;

	PmsDetailDImageCountClickListener(PmsPendingSortCheckDetailDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ImageListOpener.open(activity, activity.imageList);
	}
}
