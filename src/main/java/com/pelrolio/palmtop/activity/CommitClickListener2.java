package com.pelrolio.palmtop.activity;

import android.view.View;

/** The warranty record's submit button: checks the form, uploads new photos first, then sends it. */
class CommitClickListener2 implements View.OnClickListener {
	private final PmsCreateGCWBActivity activity;

	CommitClickListener2(PmsCreateGCWBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.checkInput()) return;
		activity.loadingDialog.show();
		if (activity.imagePaths != null && activity.imagePaths.size() > 0) activity.uploadAttachments();
		else activity.commitQuestions();
	}
}
