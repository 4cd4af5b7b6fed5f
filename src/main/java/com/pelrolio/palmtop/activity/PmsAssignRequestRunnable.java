/*
 * On a worker thread, posts the chosen executor and optional supplier for the order, stamped with
 * the current time in the activity's date format, keeps the raw reply and posts ASSIGNED.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/** Sets the plan order's executor (and supplier). */
class PmsAssignRequestRunnable implements Runnable {
	private final PmsAssignerActivity activity;

	PmsAssignRequestRunnable(PmsAssignerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.userId);
			body.put("OrderId", activity.orderId);
			body.put("ExecutorId", activity.executorId);
			// A missing supplier is sent as an empty string so the key stays in the body.
			body.put("SupplierId", activity.supplierId == null ? "" : activity.supplierId);
			body.put("AssignDate", activity.dateFormat.format(new Date()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.assignResultJson = new ApiRequest("PMS/PlanOrder/SetOrderExecutor", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(PmsAssignerHandler.ASSIGNED);
	}
}
