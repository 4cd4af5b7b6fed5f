/*
 * Blocks the submit until a house is chosen and validateInput allows it. It then shows the loader
 * and lets submitRecord start the request.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** Checks the reading and sends it. */
class KSubmitClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeKActivity activity;

	KSubmitClickListener(OcrmCreatWorkTypeKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.isEmpty(activity.houseId)) {
			CommonUtils.showToast(activity, "请选择房屋");
			return;
		}
		// A true result means the input is rejected and nothing is sent.
		if (activity.validateInput()) return;
		activity.dataLoader.show();
		activity.submitRecord();
	}
}
