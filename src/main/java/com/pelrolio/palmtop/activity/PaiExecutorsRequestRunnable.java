/*
 * On a worker thread, fetches the order's possible dealers, keeps the raw reply on the activity
 * and posts EXECUTORS for the handler to parse.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads who may carry out the distribute order, by its owner unit and subject. */
class PaiExecutorsRequestRunnable implements Runnable {
	private final PaiExecutorActivity activity;

	PaiExecutorsRequestRunnable(PaiExecutorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.userId);
			// A null owner unit or subject is sent as an empty string, because org.json drops a
			// key put with null.
			body.put("OwnerUnitID", activity.ownerUnitId == null ? "" : activity.ownerUnitId);
			body.put("SubjectID", activity.subjectId == null ? "" : activity.subjectId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.executorsJson = new ApiRequest("PMS/DistributeOrder/GetOrderDealers", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(PaiExecutorHandler.EXECUTORS);
	}
}
