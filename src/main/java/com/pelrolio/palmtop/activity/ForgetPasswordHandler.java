package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** Back on the main thread after the reset request: hides the loading dialog and shows the result. */
class ForgetPasswordHandler extends Handler {
	private final ForgetPassWordActivity activity;

	ForgetPasswordHandler(ForgetPassWordActivity activity) {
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
