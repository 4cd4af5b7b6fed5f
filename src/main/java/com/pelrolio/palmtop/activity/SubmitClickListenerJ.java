/*
 * Sends the maintenance record for the scanned QR code. A toast refuses until qrCode is set. The
 * request then runs on a new thread, keeps its reply in submitJson and signals handler with
 * SUBMITTED.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.net.ApiRequest;
import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** Submits the maintenance record of the scanned vacant house. */
class SubmitClickListenerJ implements View.OnClickListener {
	private final OcrmPendingJActivity activity;

	SubmitClickListenerJ(OcrmPendingJActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.qrCode == null) {
			CommonUtils.showToast(activity, "请先扫描空置房二维码");
			return;
		}
		activity.loadingHelper.show();
		// The network call runs off the click's thread; its result reaches the screen only through
		// handler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject body = new JSONObject();
				try {
					body.put("UserId", activity.userId);
					body.put("QrCode", activity.qrCode);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				activity.submitJson = new ApiRequest("OCRM/VacantHouse/CRM_SubmitMaintenance", body.toString(), activity).execute();
				// Sent after the call whatever it returned; the handler reads submitJson.
				activity.handler.sendEmptyMessage(JActivityHandler.SUBMITTED);
			}
		}).start();
	}
}
