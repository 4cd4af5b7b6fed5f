package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.ValueSelector;

/** The payment type field: picks a pay type from the dictionary list. */
class PayTypeClickListener2 implements View.OnClickListener {
	private final OcrmPendingCActivity activity;

	PayTypeClickListener2(OcrmPendingCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.imagePicker == null) {
			activity.imagePicker = new ValueSelector(activity, v, activity.payTypeTv, activity.payTypeList);
		}
		activity.imagePicker.onClick(v);
	}
}
