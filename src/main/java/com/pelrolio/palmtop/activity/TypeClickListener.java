package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.ValueSelector;

/** The feedback type: opens the pick list of the types (the selector then handles later clicks). */
class TypeClickListener implements View.OnClickListener {
	private final FeedBackActivity activity;
	private final OcrmCreatWorkTypeEActivity form;
	private PmsPendingSortDetailNextActivity next;

	/** The fault type of the deal record: opens its list. */
	TypeClickListener(PmsPendingSortDetailNextActivity next) {
		this.activity = null;
		this.form = null;
		this.next = next;
	}

	TypeClickListener(FeedBackActivity activity) {
		this.activity = activity;
		this.form = null;
	}

	/** The project number of the decoration application form: opens its list. */
	TypeClickListener(OcrmCreatWorkTypeEActivity form) {
		this.activity = null;
		this.form = form;
	}

	@Override
	public void onClick(View v) {
		if (next != null) {
			next.showTypePopup(v);
			return;
		}
		if (form != null) {
			OcrmCreatWorkTypeEActivity.openTypePopup(form, v);
			return;
		}
		if (activity.typeHelper == null) {
			activity.typeHelper = new ValueSelector(activity, activity.typeTv, activity.typeTv, activity.typeList);
		}
		activity.typeHelper.onClick(v);
	}
}
