package com.pelrolio.palmtop.activity.butler;

import android.view.View;

import com.pelrolio.palmtop.util.CommonUtils;

/** The owner button lists the chosen house's owners to pick the reporting customer. */
class Butler_Create_Customer_Repair_Secondary_Click_Listener implements View.OnClickListener {
	private final ButlerCreateCustomerRepairActivity activity;

	Butler_Create_Customer_Repair_Secondary_Click_Listener(ButlerCreateCustomerRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.ownerList == null || activity.ownerList.isEmpty()) {
			CommonUtils.showToast(activity, "该房屋暂无业主");
			return;
		}
		activity.showOwnerPopup(v);
	}
}
