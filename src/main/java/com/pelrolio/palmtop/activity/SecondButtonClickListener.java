package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** The button beside the applicant: lists the house's owners to pick the applicant from. */
class SecondButtonClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeEActivity activity;

	SecondButtonClickListener(OcrmCreatWorkTypeEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.isEmpty(activity.houseId)) {
			CommonUtils.showToast(activity, "房号不能为空");
			return;
		}
		activity.ownerPopup = null;
		activity.loadingHelper.show();
		activity.loadApplicants();
	}
}
