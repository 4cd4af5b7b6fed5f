/*
 * On a worker thread, looks up the patrol register by the scanned code, keeps the raw reply on the
 * activity and posts DETAIL for the handler.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the decoration patrol register that the scanned QR code names. */
class PatrolDetailLoadTask implements Runnable {
	private final OcrmPendingFActivity activity;

	PatrolDetailLoadTask(OcrmPendingFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			JSONObject info = new JSONObject();
			info.put("UserId", activity.userId);
			info.put("QRCode", activity.qrCode);
			activity.checkResponse = new ApiRequest("OCRM/PatrolOrder/CRM_GetPatrolRegisterByQR", info.toString(), activity).execute();
		} catch (JSONException e) {
			// A body that could not be built leaves the reply null; DETAIL is still posted.
			activity.checkResponse = null;
		}
		activity.handler.sendEmptyMessage(OcrmPendingFHandler.DETAIL);
	}
}
