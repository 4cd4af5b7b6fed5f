package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** The submit button: checks the form, then fetches the executors to choose from. */
class SubmitClickListener2 implements View.OnClickListener {
	private final OcrmCreatWorkTypeCActivity activity;

	SubmitClickListener2(OcrmCreatWorkTypeCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateInput()) return;
		if (CommonUtils.isEmpty(activity.houseId)) {
			CommonUtils.showToast(activity, "请选择房屋");
			return;
		}
		activity.progressHelper.showLoading();
		activity.fetchExecutors();
	}
}
