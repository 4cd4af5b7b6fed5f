/*
 * Requests the executors for the order's house by HouseInfoId and stores the raw JSON in
 * userListJson. It then posts LOADED, so the handler parses the list only after it is set.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the people who serve the order's house. */
class AssignerBLoadTask implements Runnable {
	private final OcrmAssignerBActivity activity;

	AssignerBLoadTask(OcrmAssignerBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.userListJson = ApiRequest.send(activity, activity.userId, "OCRM/Order/CRM_GetHouseExecutors", "HouseInfoId", activity.houseInfoId);
		activity.handler.sendEmptyMessage(AssignerBHandler.LOADED);
	}
}
