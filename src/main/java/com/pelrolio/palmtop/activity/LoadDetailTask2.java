/*
 * Posts the user id and order id, as "ID", to GetOrderExecutors and keeps the raw reply in
 * executorJson. It then signals MessageHandler3.EXECUTORS, the same handler LoadImagesTask signals
 * with a different code.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads who may carry out the corrective order (its organisation's staff). */
class LoadDetailTask2 implements Runnable {
	private final PmsPendingSortAcceptDetailActivity activity;

	LoadDetailTask2(PmsPendingSortAcceptDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.userId);
			body.put("ID", activity.orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.executorJson = new ApiRequest("PMS/DistributeOrder/GetOrderExecutors", body.toString(), activity).execute();
		activity.messageHandler.sendEmptyMessage(MessageHandler3.EXECUTORS);
	}
}
