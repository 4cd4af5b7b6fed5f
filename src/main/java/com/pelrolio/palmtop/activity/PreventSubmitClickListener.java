package com.pelrolio.palmtop.activity;

import android.view.View;

/** 提交: checks the cause and measures, then uploads the photos and sends the feedback. */
class PreventSubmitClickListener implements View.OnClickListener {
	private final PmsPreventSheetActivity activity;

	PreventSubmitClickListener(PmsPreventSheetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateInput()) return;
		activity.loadingHelper.show();
		activity.submit();
	}
}
