/*
 * Builds the assignment request from the screen's ids, the executor and the planned-date text. The
 * executor is found by matching the spinner's position against the loaded listJson. The task then
 * posts the request and signals SUBMITTED.
 */
package com.pelrolio.palmtop.activity;

import android.widget.Spinner;
import android.widget.TextView;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Assigns the order's current step to the person chosen in the spinner (by position in the loaded list). */
class AssignerSubmitTask implements Runnable {
	private final OcrmAssignerActivity activity;

	AssignerSubmitTask(OcrmAssignerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			int chosen = ((Spinner) activity.findViewById(R.id.ocrm_assigner_spa)).getSelectedItemPosition();
			// Relies on the spinner rows being in the same order as the Data array, so position 2
			// picks Data[2].
			JSONObject assigner = new JSONObject(activity.listJson).getJSONArray("Data").getJSONObject(chosen);
			body.put("UserId", activity.userId);
			body.put("Id", activity.recordId);
			body.put("StepId", activity.stepId);
			body.put("WorkId", activity.workId);
			body.put("FlowId", activity.flowId);
			body.put("NodeId", activity.nodeId);
			body.put("FId", activity.fId);
			body.put("ExecutorId", assigner.getString("ID"));
			body.put("PlanDate", ((TextView) activity.findViewById(R.id.ocrm_assigner_tvc)).getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.submitResult = new ApiRequest("OCRM/Order/CRM_AssignOrder", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(AssignerHandler.SUBMITTED);
	}
}
