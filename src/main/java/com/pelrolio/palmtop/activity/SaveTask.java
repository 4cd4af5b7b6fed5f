/*
 * Completes a corrective order in the background. It sends the user, order ID, material, hours,
 * amount, actual end date and attachments to PMS/DistributeOrder/Deal. It then stores the reply in
 * submitResultJson and signals SUBMITTED to the message handler.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 完工: sends the corrective order's material, hours and amount (PMS/DistributeOrder/Deal). */
class SaveTask implements Runnable {
	private final PmsPendingSortAcceptDetailActivity activity;

	SaveTask(PmsPendingSortAcceptDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.userId);
			body.put("ID", activity.orderId);
			body.put("ConsumeMaterial", activity.materialEdit.getText().toString());
			body.put("CostTime", activity.workHoursEdit.getText().toString());
			body.put("CostMoney", activity.amountEdit.getText().toString());
			body.put("ActualEndDate", activity.onDateView.getText().toString());
			// A missing attachment list is sent as an empty array rather than left out.
			body.put("AttachFiles", activity.attachmentJsonArray == null ? new JSONArray() : activity.attachmentJsonArray);
		} catch (JSONException e) {
			// A failed put is only printed; the request is still sent.
			e.printStackTrace();
		}
		activity.submitResultJson = new ApiRequest("PMS/DistributeOrder/Deal", body.toString(), activity).execute();
		activity.messageHandler.sendEmptyMessage(MessageHandler3.SUBMITTED);
	}
}
