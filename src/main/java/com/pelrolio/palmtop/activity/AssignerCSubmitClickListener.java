package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** Submit: checks the form and that someone is chosen, then sends the assignment. */
class AssignerCSubmitClickListener implements View.OnClickListener {
	private final OcrmAssignerCActivity activity;

	AssignerCSubmitClickListener(OcrmAssignerCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateInput()) return;
		if (activity.selectedUserId == null) {
			CommonUtils.showToast(activity, "请选择执行人");
			return;
		}
		activity.loader.show();
		activity.startLoadUsers();
	}
}
