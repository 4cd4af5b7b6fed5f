/*
 * On click, hands the screen's images to ImageListOpener.open. What it opens is whatever the
 * image-list reply handling has put into images.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** Opens the violation's attachment images. */
class OcrmPendingHImageCountClickListener implements View.OnClickListener {
	private final OcrmPendingHActivity activity;

	OcrmPendingHImageCountClickListener(OcrmPendingHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ImageListOpener.open(activity, activity.images);
	}
}
