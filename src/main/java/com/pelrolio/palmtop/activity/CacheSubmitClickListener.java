package com.pelrolio.palmtop.activity;

import android.view.View;

/** The "save draft" button: keeps the form's fields and leaves. */
class CacheSubmitClickListener implements View.OnClickListener {
	private final PmsCreatWorkActivity activity;

	CacheSubmitClickListener(PmsCreatWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveAndExit();
	}
}
