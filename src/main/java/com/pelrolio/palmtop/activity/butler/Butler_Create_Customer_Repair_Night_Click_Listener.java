package com.pelrolio.palmtop.activity.butler;

import android.view.View;

import com.pelrolio.palmtop.util.ValueSelector;

/** Opens the 是否夜间 choices (first tap builds the selector, which then owns the field). */
class Butler_Create_Customer_Repair_Night_Click_Listener implements View.OnClickListener {
	private final ButlerCreateCustomerRepairActivity activity;

	Butler_Create_Customer_Repair_Night_Click_Listener(ButlerCreateCustomerRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectorTwo == null) {
			activity.selectorTwo = new ValueSelector(activity, v, activity.nightTv, activity.yesNoList);
		}
		activity.selectorTwo.onClick(v);
	}
}
