package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** The button beside the complainant: lists the house's owners to pick from. */
class OptionClick implements View.OnClickListener {
	private final OcrmCreatWorkTypeBActivity activity;

	OptionClick(OcrmCreatWorkTypeBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.ownerList == null || activity.ownerList.isEmpty()) {
			CommonUtils.showToast(activity, "该房屋暂无业主信息");
		} else {
			activity.showOwnerPopup(v);
		}
	}
}
