/*
 * Hands the local-save button straight to saveDraft, with no validation or network call here.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** 本地保存: keeps the notice as a draft. */
class CorrectPreventCacheListener implements View.OnClickListener {
	private final PmsCorrectPreventActivity activity;

	CorrectPreventCacheListener(PmsCorrectPreventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveDraft();
	}
}
