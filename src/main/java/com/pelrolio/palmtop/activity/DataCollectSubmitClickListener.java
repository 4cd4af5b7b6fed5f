/*
 * Builds a reading submission from the user id, the scanned device id and the three text fields.
 * It posts the submission to PMS/Instrument/SaveNew on a new thread while the progress dialog
 * shows. A reply whose Result flag is true also runs saveRecord on that thread, and message 1 is
 * sent to the handler in every case.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Submit: a valid reading of the scanned meter goes to the server (and the local record); the reply goes to the handler. */
class DataCollectSubmitClickListener implements View.OnClickListener {
	private final QRDataCollectActivity activity;

	DataCollectSubmitClickListener(QRDataCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// validateInput returning true stops the submit, and so does a null deviceID; this line
		// shows no message for the latter.
		if (activity.validateInput() || activity.deviceID == null) return;
		final JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.uID);
			body.put("ID", activity.deviceID);
			body.put("ReadingValue", activity.readingValueView.getText().toString());
			body.put("ReadingDate", activity.readingDateView.getText().toString());
			body.put("CollectMonth", activity.collectDateView.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.progressDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				activity.qrDataCollectResult = new ApiRequest("PMS/Instrument/SaveNew", body.toString(), activity).execute();
				try {
					if (activity.qrDataCollectResult != null && new JSONObject(activity.qrDataCollectResult).optBoolean("Result")) activity.saveRecord();
				} catch (JSONException e) {
					// An unparsable reply is set to null, so when message 1 arrives the result
					// field holds either parsable JSON text or null.
					activity.qrDataCollectResult = null;
				}
				activity.handler.sendEmptyMessage(1);
			}
		}).start();
	}
}
