package com.pelrolio.palmtop.activity;

import android.view.View;

/** The rubbish clearing way: a pick list of the dictionary's clear ways. */
class ClearWayClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeEActivity activity;

	ClearWayClickListener(OcrmCreatWorkTypeEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DictPicker.pick(activity, activity.clearWays, activity.clearWayText, new DictPicker.OnPicked() {
			@Override
			public void picked(String id) {
				activity.clearWayId = id;
			}
		});
	}
}
