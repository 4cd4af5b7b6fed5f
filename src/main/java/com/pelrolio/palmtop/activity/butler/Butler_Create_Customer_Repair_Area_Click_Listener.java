package com.pelrolio.palmtop.activity.butler;

import android.view.View;

import com.pelrolio.palmtop.util.ValueSelector;

/** Opens the 区域 choices (first tap builds the selector, which then owns the field). */
class Butler_Create_Customer_Repair_Area_Click_Listener implements View.OnClickListener {
	private final ButlerCreateCustomerRepairActivity activity;

	Butler_Create_Customer_Repair_Area_Click_Listener(ButlerCreateCustomerRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectorFour == null) {
			activity.selectorFour = new ValueSelector(activity, v, activity.areaTv, activity.areaList);
		}
		activity.selectorFour.onClick(v);
	}
}
