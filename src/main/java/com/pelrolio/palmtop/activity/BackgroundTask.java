/*
 * Sends the plan order's deal record, then posts message 0 to resultHandler so the screen reads
 * the reply left in resultJson. The body carries UserId, an orderInfo built from the form's fields
 * and chosen ids, and distributeOrders, the problem records taken from distriOrdersCopy.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Sends the plan order's deal record (PMS/PlanOrder/Deal): the form, the steps' checks and the problems found. */
class BackgroundTask implements Runnable {
	private final PmsPendingSortDetailNextActivity activity;

	BackgroundTask(PmsPendingSortDetailNextActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			JSONArray problems = new JSONArray();
			// A null distriOrdersCopy is caught by the loop condition and gives an empty
			// distributeOrders array.
			for (int i = 0; activity.distriOrdersCopy != null && i < activity.distriOrdersCopy.length(); i++) {
				JSONObject o = activity.distriOrdersCopy.getJSONObject(i);
				// A record whose AttachFiles is missing or not an array gets an empty array, set
				// on the copy's own object.
				if (!(o.opt("AttachFiles") instanceof JSONArray)) o.put("AttachFiles", new JSONArray());
				problems.put(o);
			}
			JSONObject order = new JSONObject();
			order.put("ID", activity.recordId);
			order.put("ExecutorID", activity.executorId);
			order.put("CostTime", activity.etCastTime.getText().toString());
			order.put("Solution", activity.etSolution.getText().toString());
			order.put("ConsumeMaterial", activity.etConsumeMaterial.getText().toString());
			order.put("Description", activity.etDescription.getText().toString());
			order.put("Step", activity.etStep.getText().toString());
			order.put("Memo", activity.etMemo.getText().toString());
			// Ids that were never chosen go out as empty strings instead of null.
			order.put("RiskGrade", activity.riskGradeId == null ? "" : activity.riskGradeId);
			order.put("FaultTypeID", activity.typeId == null ? "" : activity.typeId);
			order.put("FaultSubTypeID", activity.subTypeId == null ? "" : activity.subTypeId);
			order.put("workSteps", activity.checkResults == null ? new JSONArray() : activity.checkResults);
			order.put("AttachFiles", activity.pendingOrders);
			body.put("UserId", activity.userId);
			body.put("orderInfo", order);
			body.put("distributeOrders", problems);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The message is posted only after the call returns, so resultJson is already set when the
		// screen reads it.
		activity.resultJson = new ApiRequest("PMS/PlanOrder/Deal", body.toString(), activity).execute();
		activity.resultHandler.sendEmptyMessage(0);
	}
}
