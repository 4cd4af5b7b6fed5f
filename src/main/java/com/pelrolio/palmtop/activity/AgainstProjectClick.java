package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;
import com.pelrolio.palmtop.util.ValueSelector;

/** Opens the against order's project choices (first tap builds the selector, which then owns the field). */
class AgainstProjectClick implements View.OnClickListener {
	private final AgainstOrderActivity activity;

	AgainstProjectClick(AgainstOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.projectList == null || activity.projectList.isEmpty()) {
			CommonUtils.showToast(activity, "暂无可选项目");
			return;
		}
		if (activity.projectHelper == null) {
			activity.projectHelper = new ValueSelector(activity, v, activity.projectTv, activity.projectList);
		}
		activity.projectHelper.onClick(v);
	}
}
