package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** 预约确认 (no booking date yet: a date must be picked) or 同意 (the opinion must be written), then sends it. */
class ButtonAClick implements View.OnClickListener {
	private final OcrmPendingGActivity activity;

	ButtonAClick(OcrmPendingGActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.isEmpty(activity.preDate)) {
			if (CommonUtils.isEmpty(activity.predateTv.getText().toString())) {
				CommonUtils.showToast(activity, "请选择预约日期");
				return;
			}
		} else if (activity.approvalAdapter == null || activity.isOpinionEmpty()) {
			return;
		}
		activity.loadingHelper.show();
		activity.requestSubmit();
	}
}
