package com.pelrolio.palmtop.activity;

import android.view.View;

/** 退单: sends the order back (PMS/FailOrder/Return) with the reason typed in the record box. */
class PmsDetailDSecondClickListener implements View.OnClickListener {
	private final PmsPendingSortCheckDetailDActivity activity;

	PmsDetailDSecondClickListener(PmsPendingSortCheckDetailDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PmsDetailDActionTask.confirm(activity, "退单", "Return", null);
	}
}
