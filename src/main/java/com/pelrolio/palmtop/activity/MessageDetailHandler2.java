package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Back on the main thread after the PMS message detail request: hides the loading dialog and checks the reply. */
class MessageDetailHandler2 extends Handler {
	private final PmsMessageDetailActivity activity;

	MessageDetailHandler2(PmsMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
		try {
			activity.parseResult();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
