/*
 * Builds the pending acceptance confirmation from the screen's ids, its phone, plan date,
 * decoration unit and register date fields, the creation time and the assignee picked in the
 * assignee dialog. It posts this under requestInfo to the confirm endpoint, stores the reply in
 * submitResponse and sends SUBMITTED.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the confirmed decoration acceptance with the picked assignee. */
class DecorationSubmitTask implements Runnable {
	private final ButlerPendingDecorationAcceptanceActivity activity;

	DecorationSubmitTask(ButlerPendingDecorationAcceptanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			info.put("UserId", activity.userId);
			// With no butlerWork, the order id is an empty string.
			info.put("OrderId", activity.butlerWork == null ? "" : activity.butlerWork.getOrderId());
			info.put("ProjectId", activity.projectId);
			info.put("DecorationApplicationId", activity.decorationApplicationId);
			info.put("HouseInfoId", activity.houseInfoId);
			info.put("CustomerPhoneNumber", activity.phoneEdit.getText().toString());
			info.put("PlanDate", activity.planDateText.getText().toString());
			info.put("DecorationName", activity.decorationUnitEdit.getText().toString());
			info.put("RegisterDate", activity.registerDateText.getText().toString());
			info.put("CreatedTime", activity.createdTime);
			// The pick is read from the tag on the dialog's list view, so assigneeDialog must
			// already exist; an unset tag sends an empty ExecutorId.
			Object assignee = activity.assigneeDialog.getWindow().findViewById(R.id.dialog_util_lv).getTag();
			info.put("ExecutorId", assignee == null ? "" : assignee);
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.submitResponse = new ApiRequest("OCRM/ButlerOrder/CRM_ConfirmCheckRegister", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(DecorationAcceptanceHandler.SUBMITTED);
	}
}
