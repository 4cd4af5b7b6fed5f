package com.pelrolio.palmtop.activity;

import android.view.View;

/** The attachment count button: opens the repair order's images. */
class ImageCountClickListener2 implements View.OnClickListener {
	private final OcrmPendingCActivity activity;

	ImageCountClickListener2(OcrmPendingCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ImageListOpener.open(activity, activity.imageList);
	}
}
