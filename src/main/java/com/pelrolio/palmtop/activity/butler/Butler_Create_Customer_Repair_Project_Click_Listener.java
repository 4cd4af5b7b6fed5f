/*
 * Passes a tap on the project field, with the tapped view, straight to showProjectPopup; unlike
 * the house field, nothing needs to be loaded first.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** The project field opens the project list. */
class Butler_Create_Customer_Repair_Project_Click_Listener implements View.OnClickListener {
	private final ButlerCreateCustomerRepairActivity activity;

	Butler_Create_Customer_Repair_Project_Click_Listener(ButlerCreateCustomerRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showProjectPopup(v);
	}
}
