package com.pelrolio.palmtop.activity;

import android.view.View;

/** 暂存: keeps the rectification record and photos as a draft. */
class PmsDetailDCacheClickListener implements View.OnClickListener {
	private final PmsPendingSortCheckDetailDActivity activity;

	PmsDetailDCacheClickListener(PmsPendingSortCheckDetailDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveDraft();
	}
}
