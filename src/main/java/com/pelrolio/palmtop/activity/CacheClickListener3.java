package com.pelrolio.palmtop.activity;

import android.view.View;

/** 缓存: keeps the corrective order's form as a draft and closes the screen. */
class CacheClickListener3 implements View.OnClickListener {
	private final PmsPendingSortAcceptDetailActivity activity;

	CacheClickListener3(PmsPendingSortAcceptDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveCachedForm();
	}
}
