package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** 提交: checks the form, then asks whom to hand the repair to (the pick sends it). */
class Butler_Create_Customer_Repair_Submit_Click_Listener implements View.OnClickListener {
	private final ButlerCreateCustomerRepairActivity activity;

	Butler_Create_Customer_Repair_Submit_Click_Listener(ButlerCreateCustomerRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateForm()) return;
		activity.fileUploader.show();
		activity.loadReceptors();
	}
}
