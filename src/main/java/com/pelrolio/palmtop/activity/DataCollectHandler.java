/*
 * Handles the end of the reading screen's background requests on the handler's thread. It
 * dismisses the progress dialog on every message, then checks the meter-detail reply or hands the
 * submit reply to the activity.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** The energy-reading screen's replies: 0 = the meter's detail arrived, 1 = the submitted reading's result. */
class DataCollectHandler extends Handler {
	private final QRDataCollectActivity activity;

	DataCollectHandler(QRDataCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
		try {
			if (msg.what == 0) {
				// A missing reply or the literal "401" shows a toast instead of parsing. Any other
				// code than 0 or 1 does nothing beyond closing the dialog.
				if (activity.instrumentDetailResult == null || "401".equals(activity.instrumentDetailResult)) {
					CommonUtils.showToast(activity, activity.getString(com.pelrolio.palmtop.R.string.qrdatacollect_toast_six));
				} else {
					activity.parseDetailJson();
				}
			} else if (msg.what == 1) {
				activity.handleSubmitResult();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
