/*
 * Saves the question form as a draft, then shows a confirmation toast; both run on the main thread
 * in that order.
 */
package com.pelrolio.palmtop.activity.v2;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** Keeps the unsent form as a draft. */
class CacheClickListener implements View.OnClickListener {
	private final PmsCreatQuestionActivity activity;

	CacheClickListener(PmsCreatQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveDraft();
		CommonUtils.showToast(activity, "草稿已保存");
	}
}
