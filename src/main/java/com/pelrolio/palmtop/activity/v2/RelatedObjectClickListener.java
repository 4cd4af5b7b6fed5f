/*
 * Switches the form to the related-object search panel and starts a search, but only once a
 * department/system has been chosen.
 */
package com.pelrolio.palmtop.activity.v2;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** Opens the related-object search of the chosen department/system. */
class RelatedObjectClickListener implements View.OnClickListener {
	private final PmsCreatQuestionActivity activity;

	RelatedObjectClickListener(PmsCreatQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.isEmpty(activity.treeId)) {
			CommonUtils.showToast(activity, "请先选择部门系统");
			return;
		}
		// The form's scroll view hides and the search panel shows; ResultItemClickListener swaps
		// them back when a result is picked.
		activity.workScrollView.setVisibility(View.GONE);
		activity.workLayout.setVisibility(View.VISIBLE);
		activity.loadRelatedObjects();
	}
}
