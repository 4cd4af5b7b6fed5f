/*
 * Runs on a worker thread: posts the executor, order id and typed deadline, keeps the raw reply on
 * the activity and wakes the handler to read it.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** The foreman's assignment (领班分派): sets the distribute order's executor and deadline. */
class PaiAssignRequestRunnable implements Runnable {
	private final PaiExecutorActivity activity;

	PaiAssignRequestRunnable(PaiExecutorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.userId);
			body.put("ID", activity.orderId);
			body.put("ExecutorID", activity.executorId);
			body.put("EndDate", activity.endDateText.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The reply is stored before the message is sent, so the handler reads this call's result.
		activity.assignResultJson = new ApiRequest("PMS/DistributeOrder/HeadSet", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(PaiExecutorHandler.ASSIGNED);
	}
}
