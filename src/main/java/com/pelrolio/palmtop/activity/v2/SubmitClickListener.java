/*
 * Validates the form, shows the loading dialog, and then either sends the question at once or
 * uploads the selected photos first.
 */
package com.pelrolio.palmtop.activity.v2;

import android.view.View;

import java.util.ArrayList;

/** Submit: checks the form, uploads the photos if any, then sends the question. */
class SubmitClickListener implements View.OnClickListener {
	private final PmsCreatQuestionActivity activity;

	SubmitClickListener(PmsCreatQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.validateInput()) return;
		activity.loadingDialog.show();
		// The image paths are copied into a new list, so later changes in the picker do not alter
		// this submit.
		activity.selectedList = new ArrayList(activity.imageListView.getImageListPath());
		if (activity.selectedList.isEmpty()) {
			// A null pendingText makes the submit job send an empty Attachments array.
			activity.pendingText = null;
			activity.submitQuestion();
		} else {
			activity.queryRecords();
		}
	}
}
