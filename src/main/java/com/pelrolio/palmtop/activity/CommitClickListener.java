/*
 * Handles 提交 once the approval list is loaded. At step 99 a completion date is required and the
 * opinion is submitted directly. At any other step the opinion is validated, viewIndex is reset to
 * 0 and the next approvers are fetched.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** 提交: at the completion step (99) sends the completion date; otherwise the next approver is chosen first. */
class CommitClickListener implements View.OnClickListener {
	private final OcrmPendingIActivity activity;

	CommitClickListener(OcrmPendingIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.approvalAdapter == null) return;
		if (activity.stepId == 99) {
			if (CommonUtils.isEmpty(activity.completionDate.getText().toString())) {
				CommonUtils.showToast(activity, "完工日期不能为空");
				return;
			}
			activity.fetchDetail.show();
			activity.submitOpinion();
			return;
		}
		// A true result from validateOpinion stops the click before anything is fetched.
		if (activity.validateOpinion()) return;
		activity.viewIndex = 0;
		activity.fetchDetail.show();
		activity.fetchApprovers();
	}
}
