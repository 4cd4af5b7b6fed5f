package com.pelrolio.palmtop.activity;

import android.view.View;

/** 暂存: keeps the check's values, logs, orders and photos, then closes. */
class CheckDetailCCacheClickListener implements View.OnClickListener {
	private final PmsPendingSortCheckDetailCActivity activity;

	CheckDetailCCacheClickListener(PmsPendingSortCheckDetailCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.adapter == null) return;
		activity.saveCache();
		activity.finish();
	}
}
