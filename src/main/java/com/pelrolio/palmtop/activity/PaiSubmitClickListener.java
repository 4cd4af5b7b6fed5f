/*
 * Checks the form on the UI thread and, only when both fields are set, shows the loading dialog
 * and starts the assignment.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** The submit button: needs an executor and a deadline, then assigns the order. */
class PaiSubmitClickListener implements View.OnClickListener {
	private final PaiExecutorActivity activity;

	PaiSubmitClickListener(PaiExecutorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The id comes from the picker if one was opened; otherwise any executor id already on the
		// activity is used.
		if (activity.popupHelper != null) activity.executorId = activity.popupHelper.getSelectedId();
		if (CommonUtils.isEmpty(activity.executorId)) {
			CommonUtils.showToast(activity, "请选择执行人");
			return;
		}
		if (CommonUtils.isEmpty(activity.endDateText.getText().toString())) {
			CommonUtils.showToast(activity, "请选择完成时限");
			return;
		}
		activity.loadingDialog.show();
		activity.requestAssign();
	}
}
