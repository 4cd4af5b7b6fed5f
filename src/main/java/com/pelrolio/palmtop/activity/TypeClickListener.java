package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.ValueSelector;

/** The feedback type: opens the pick list of the types (the selector then handles later clicks). */
class TypeClickListener implements View.OnClickListener {
	private final FeedBackActivity activity;

	TypeClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.typeHelper == null) {
			activity.typeHelper = new ValueSelector(activity, activity.typeTv, activity.typeTv, activity.typeList);
		}
		activity.typeHelper.onClick(v);
	}
}
