package com.pelrolio.palmtop.activity;

import android.view.View;

/** 暂存: keeps the handling sheet as a draft. */
class DetailCacheClickListener implements View.OnClickListener {
	private final PmsPunishSheetActivity activity;

	DetailCacheClickListener(PmsPunishSheetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveCache();
	}
}
