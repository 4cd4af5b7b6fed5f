/*
 * Checks that an executor is chosen on the assigner screen, then starts the assign request behind
 * the loading dialog.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** The submit button: assigns the order to the chosen executor. */
class PmsSubmitClickListener implements View.OnClickListener {
	private final PmsAssignerActivity activity;

	PmsSubmitClickListener(PmsAssignerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The selector's current pick replaces executorId; without a selector, as after a supplier
		// change, the stored id is used.
		if (activity.popupHelper != null) activity.executorId = activity.popupHelper.getSelectedId();
		if (CommonUtils.isEmpty(activity.executorId)) {
			CommonUtils.showToast(activity, "请选择执行人");
			return;
		}
		activity.loadingDialog.show();
		activity.requestAssign();
	}
}
