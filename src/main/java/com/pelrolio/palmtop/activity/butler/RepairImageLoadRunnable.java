/*
 * Asks the work-order image service for the shown order's attachment images, keyed by WorkOrderId
 * under requestInfo. The reply is stored as responseJson.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Fetches the shown repair order's attachment images; handler gets 3 with responseJson set, or 2 when nothing came. */
class RepairImageLoadRunnable implements Runnable {
	private final ButlerHistoryCustomerRepairActivity activity;

	RepairImageLoadRunnable(ButlerHistoryCustomerRepairActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			// Unlike the detail request, no UserId is sent here, and a missing order sends an
			// empty id.
			info.put("WorkOrderId", activity.butlerOrder == null ? "" : activity.butlerOrder.getId());
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.responseJson = new ApiRequest("WorkOrderImage/GetWorkOrderImages", body.toString(), activity).execute();
		// Codes 2 and 3 keep this result apart from the detail task's 0 and 1 on the same handler.
		activity.handler.sendEmptyMessage(activity.responseJson == null ? 2 : 3);
	}
}
