package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Back on the main thread after the detail request: hides the loading dialog and checks the reply. */
class MessageDetailHandler extends Handler {
	private final OcrmMessageDetailActivity activity;

	MessageDetailHandler(OcrmMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingDialog.dismiss();
		try {
			activity.checkResult();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
