/*
 * Shows a toast when the project has no decoration applications loaded, whether the list is null
 * or empty. Otherwise it passes the tapped view to showDecorationPopup.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** The decoration field: opens the decoration applications of the project. */
class DecorationClickListener2 implements View.OnClickListener {
	private final OcrmCreatWorkTypeIActivity activity;

	DecorationClickListener2(OcrmCreatWorkTypeIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.decorationList == null || activity.decorationList.isEmpty()) {
			CommonUtils.showToast(activity, "该项目暂无装修申报");
		} else {
			activity.showDecorationPopup(v);
		}
	}
}
