/*
 * Posts the user id, and the order id as "WorkOrderId", to GetWorkOrderImages. The raw reply is
 * kept in imagesJson, and MessageHandler3.IMAGES tells the shared handler which field to read.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the photos already uploaded for the order. */
class LoadImagesTask implements Runnable {
	private final PmsPendingSortAcceptDetailActivity activity;

	LoadImagesTask(PmsPendingSortAcceptDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.userId);
			body.put("WorkOrderId", activity.orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.imagesJson = new ApiRequest("WorkOrderImage/GetWorkOrderImages", body.toString(), activity).execute();
		activity.messageHandler.sendEmptyMessage(MessageHandler3.IMAGES);
	}
}
