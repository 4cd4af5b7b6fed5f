package com.pelrolio.palmtop.activity;

import android.view.View;

/** The work-order form's submit button: checks the form, uploads the photos one by one, then creates the order. */
class PmsCreateWorkSubmitClick implements View.OnClickListener {
	private final PmsCreatWorkActivity activity;

	PmsCreateWorkSubmitClick(PmsCreatWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.checkInput()) return;
		activity.progressHelper.show();
		activity.attachFiles = activity.imageListView.getImageListPath();
		activity.uploadIndex = 0;
		activity.attachArray = null;
		if (activity.attachFiles != null && activity.attachFiles.size() > 0) activity.uploadAttachment();
		else activity.submitWorkOrder();
	}
}
