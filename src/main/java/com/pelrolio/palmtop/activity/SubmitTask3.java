/*
 * Builds the check body from the order id, the chosen result, the remark text and the attachments.
 * It posts it, stores the reply in submitResultJson and signals messageHandler with SUBMITTED.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 验收: sends the acceptance result and remarks of the corrective order (PMS/DistributeOrder/Check). */
class SubmitTask3 implements Runnable {
	private final PmsPendingSortAcceptDetailActivity activity;

	SubmitTask3(PmsPendingSortAcceptDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.userId);
			body.put("ID", activity.orderId);
			// With no result chosen an empty string is sent, since putting null would leave the
			// key out of the body.
			body.put("CheckResult", activity.acceptResultId == null ? "" : activity.acceptResultId);
			body.put("CheckDescription", activity.acceptanceEdit.getText().toString());
			// Likewise an empty array is sent when there are no attachments.
			body.put("AttachFiles", activity.attachmentJsonArray == null ? new JSONArray() : activity.attachmentJsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.submitResultJson = new ApiRequest("PMS/DistributeOrder/Check", body.toString(), activity).execute();
		// Sent after the call whatever it returned.
		activity.messageHandler.sendEmptyMessage(MessageHandler3.SUBMITTED);
	}
}
