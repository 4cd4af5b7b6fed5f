package com.pelrolio.palmtop.activity;

import android.view.View;

/** The payment type: a pick list of the dictionary's pay types. */
class PayTypeClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeEActivity activity;

	PayTypeClickListener(OcrmCreatWorkTypeEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DictPicker.pick(activity, activity.payTypes, activity.payTypeText, new DictPicker.OnPicked() {
			@Override
			public void picked(String id) {
				activity.payTypeId = id;
			}
		});
	}
}
