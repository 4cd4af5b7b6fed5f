/*
 * Puts the complaint's order id under requestInfo.WorkOrderId, asks the image endpoint, stores the
 * reply in imagesJson and sends IMAGES so that ComplaintsHandler shows it.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Fetches the shown complaint's images into imagesJson (null when nothing came). */
class ComplaintsImagesLoadTask implements Runnable {
	private final ButlerHistoryCustomerComplaintsActivity activity;

	ComplaintsImagesLoadTask(ButlerHistoryCustomerComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			// With no butlerOrder, the id is sent as an empty string rather than left out.
			info.put("WorkOrderId", activity.butlerOrder == null ? "" : activity.butlerOrder.getId());
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The reply is stored before the message is sent, so the handler reads this request's
		// result.
		activity.imagesJson = new ApiRequest("WorkOrderImage/GetWorkOrderImages", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(ComplaintsHandler.IMAGES);
	}
}
