package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Back on the main thread after the request: hides the loading dialog and shows the result. */
class ChangePasswordHandler extends Handler {
	private final ChangePassWordActivity activity;

	ChangePasswordHandler(ChangePassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.requestHelper.dismiss();
		try {
			activity.handleResult();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
