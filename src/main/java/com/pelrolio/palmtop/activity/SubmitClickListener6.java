/*
 * Refuses to send an empty reply, showing a toast. Otherwise it shows loadingHelper and calls
 * submitReply.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** The inquiry's submit button: sends the reply once one is written. */
class SubmitClickListener6 implements View.OnClickListener {
	private final OcrmPendingAActivity activity;

	SubmitClickListener6(OcrmPendingAActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The text is trimmed first, so a reply of only spaces counts as empty.
		if (CommonUtils.isEmpty(activity.responseEdit.getText().toString().trim())) {
			CommonUtils.showToast(activity, "回复内容不能为空");
			return;
		}
		activity.loadingHelper.show();
		activity.submitReply();
	}
}
