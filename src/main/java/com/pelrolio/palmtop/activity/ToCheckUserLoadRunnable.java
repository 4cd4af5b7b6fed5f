package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the people of the checked unit and category who can be named as inspected (PMS/FailOrder/GetInspected). */
class ToCheckUserLoadRunnable implements Runnable {
	private final PmsUnqualifiedpromptActivity activity;

	ToCheckUserLoadRunnable(PmsUnqualifiedpromptActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.checkUserResponse = ApiRequest.send(activity, null, "PMS/FailOrder/GetInspected", "ID", activity.recordId,
				"UnitID", activity.unitId == null ? "" : activity.unitId, "CategoryID", activity.categoryId == null ? "" : activity.categoryId);
		activity.handler.sendEmptyMessage(1);
	}
}
