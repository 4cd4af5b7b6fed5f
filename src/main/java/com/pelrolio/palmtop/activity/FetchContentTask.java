/*
 * Sends the user id and the scanned QR code to the vacant-house maintenance-content service. It
 * then stores the raw reply in contentJson and posts CONTENT so the screen's handler can list it.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads what is to be maintained in the vacant house the scanned code names. */
class FetchContentTask implements Runnable {
	private final OcrmPendingJActivity activity;

	FetchContentTask(OcrmPendingJActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.userId);
			body.put("QrCode", activity.qrCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.contentJson = new ApiRequest("OCRM/VacantHouse/CRM_GetMaintenanceContent", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(JActivityHandler.CONTENT);
	}
}
