package com.pelrolio.palmtop.activity;

import android.view.View;

/** 拒绝: sends the order back (PMS/FailOrder/Reject) with the reason typed in the record box. */
class PmsDetailDFirstClickListener implements View.OnClickListener {
	private final PmsPendingSortCheckDetailDActivity activity;

	PmsDetailDFirstClickListener(PmsPendingSortCheckDetailDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PmsDetailDActionTask.confirm(activity, "拒绝", "Reject", null);
	}
}
