package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the people of the unit who can be named on the hint and handling sheets (PMS/FailOrder/GetInspected). */
class DetailBLoadRunnable implements Runnable {
	private final UtilPmsPendingSortCheckDetailBActivity activity;

	DetailBLoadRunnable(UtilPmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.userListJson = ApiRequest.send(activity, null, "PMS/FailOrder/GetInspected", "UnitID", activity.manageId == null ? "" : activity.manageId, "CategoryID", activity.categoryId == null ? "" : activity.categoryId);
		activity.uiHandler.sendEmptyMessage(DetailBHandler.USERS);
	}
}
