package com.pelrolio.palmtop.activity;

import android.view.View;

/** The attachment count button: opens the order's images. One constructor per screen. */
class ImageCountClickListener implements View.OnClickListener {
	private final View.OnClickListener job;

	ImageCountClickListener(final OcrmPendingBActivity activity) {
		job = v -> ImageListOpener.open(activity, activity.imageList);
	}

	ImageCountClickListener(final PmsPreventSheetActivity activity) {
		job = v -> ImageListOpener.open(activity, activity.imageInfos);
	}

	@Override
	public void onClick(View v) {
		job.onClick(v);
	}
}
