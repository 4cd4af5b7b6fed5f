package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** The building field opens the buildings of the chosen project. */
class Butler_Create_Customer_Repair_Building_Click_Listener implements View.OnClickListener {
	private final ButlerCreateCustomerRepairActivity activity;

	Butler_Create_Customer_Repair_Building_Click_Listener(ButlerCreateCustomerRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showBuildingPopup(v);
	}
}
