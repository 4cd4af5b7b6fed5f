/*
 * Guards the house field: until houses are loaded for the chosen building, a toast is shown
 * instead of the popup.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** The house field opens the houses of the chosen building. */
class Butler_Create_Customer_Repair_House_Click_Listener implements View.OnClickListener {
	private final ButlerCreateCustomerRepairActivity activity;

	Butler_Create_Customer_Repair_House_Click_Listener(ButlerCreateCustomerRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Null and empty lists are both treated as not ready, so showHousePopup is only reached
		// with at least one house.
		if (activity.houseList == null || activity.houseList.isEmpty()) {
			CommonUtils.showToast(activity, "请先选择楼栋");
			return;
		}
		activity.showHousePopup(v);
	}
}
