package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the people who can execute the raised order (PMS/FailOrder/GetInspected for the unit and category). */
class ExecutorsLoadTask implements Runnable {
	private final UtilPmsPendingSortCheckDetailActivity activity;

	ExecutorsLoadTask(UtilPmsPendingSortCheckDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.executorsResponse = ApiRequest.send(activity, null, "PMS/FailOrder/GetInspected",
				"UnitID", activity.manageId == null ? "" : activity.manageId, "CategoryID", activity.categoryId == null ? "" : activity.categoryId);
		activity.handler.sendEmptyMessage(UtilPmsMessageHandler.EXECUTORS);
	}
}
