package com.pelrolio.palmtop.activity.butler;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

/** Opens the butler's service area (the houses they look after). */
class CoverageClickListener implements View.OnClickListener {
	private final ButlerShowInfoActivity activity;

	CoverageClickListener(ButlerShowInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ARouter.getInstance().build("/setting/ServiceAreaActivity").navigation(activity);
	}
}
