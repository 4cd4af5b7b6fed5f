package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** The submit button: checks the form, then fetches the executors to choose from. */
class SubmitClick implements View.OnClickListener {
	private final OcrmCreatWorkTypeBActivity activity;

	SubmitClick(OcrmCreatWorkTypeBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateInput()) return;
		if (CommonUtils.isEmpty(activity.houseId)) {
			CommonUtils.showToast(activity, "请选择房屋");
			return;
		}
		activity.loadingHelper.show();
		activity.requestExecutors();
	}
}
