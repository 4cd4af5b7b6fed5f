package com.pelrolio.palmtop.activity;

import android.view.View;

/** 暂存: hands the sheet back as it is (unchecked); the check screen keeps it with its draft. */
class DetailBCacheClickListener implements View.OnClickListener {
	private final View.OnClickListener handBack;

	DetailBCacheClickListener(UtilPmsPendingSortCheckDetailBActivity activity) {
		handBack = new DetailBSubmitClickListener(activity, false);
	}

	@Override
	public void onClick(View v) {
		handBack.onClick(v);
	}
}
