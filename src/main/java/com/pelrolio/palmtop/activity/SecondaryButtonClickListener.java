package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** The button beside the reporter: lists the house's owners to pick from. */
class SecondaryButtonClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeCActivity activity;

	SecondaryButtonClickListener(OcrmCreatWorkTypeCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.owners == null || activity.owners.isEmpty()) {
			CommonUtils.showToast(activity, "该房屋暂无业主信息");
		} else {
			activity.showOwnerPopup(v);
		}
	}
}
