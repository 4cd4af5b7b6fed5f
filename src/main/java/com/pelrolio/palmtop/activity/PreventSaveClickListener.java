/*
 * Forwards taps on the draft button to the feedback sheet's saveDraft.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** 暂存: keeps the feedback as a draft. */
class PreventSaveClickListener implements View.OnClickListener {
	private final PmsPreventSheetActivity activity;

	PreventSaveClickListener(PmsPreventSheetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveDraft();
	}
}
