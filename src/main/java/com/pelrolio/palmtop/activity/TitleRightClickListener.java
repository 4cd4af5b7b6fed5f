package com.pelrolio.palmtop.activity;

import android.view.View;

/** The title's right text of the plan order detail: lists the objects the order covers. */
class TitleRightClickListener implements View.OnClickListener {
	private final PmsPendingSortCheckDetailActivity activity;

	TitleRightClickListener(PmsPendingSortCheckDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PmsTitleRightClickListener.showObjects(activity, activity.objectsJson);
	}
}
