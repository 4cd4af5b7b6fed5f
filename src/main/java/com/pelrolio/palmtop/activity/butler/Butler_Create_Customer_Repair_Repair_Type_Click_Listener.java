package com.pelrolio.palmtop.activity.butler;

import android.view.View;

import com.pelrolio.palmtop.util.ValueSelector;

/** Opens the 报修类型 choices (first tap builds the selector, which then owns the field). */
class Butler_Create_Customer_Repair_Repair_Type_Click_Listener implements View.OnClickListener {
	private final ButlerCreateCustomerRepairActivity activity;

	Butler_Create_Customer_Repair_Repair_Type_Click_Listener(ButlerCreateCustomerRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectorThree == null) {
			activity.selectorThree = new ValueSelector(activity, v, activity.repairTypeTv, activity.repairTypeList);
		}
		activity.selectorThree.onClick(v);
	}
}
