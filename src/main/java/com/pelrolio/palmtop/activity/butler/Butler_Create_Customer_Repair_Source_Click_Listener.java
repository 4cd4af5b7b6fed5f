package com.pelrolio.palmtop.activity.butler;

import android.view.View;

import com.pelrolio.palmtop.util.ValueSelector;

/** Opens the 报修来源 choices (first tap builds the selector, which then owns the field). */
class Butler_Create_Customer_Repair_Source_Click_Listener implements View.OnClickListener {
	private final ButlerCreateCustomerRepairActivity activity;

	Butler_Create_Customer_Repair_Source_Click_Listener(ButlerCreateCustomerRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectorOne == null) {
			activity.selectorOne = new ValueSelector(activity, v, activity.sourceTv, activity.sourceList);
		}
		activity.selectorOne.onClick(v);
	}
}
