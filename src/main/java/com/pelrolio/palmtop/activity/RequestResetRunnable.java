/*
 * Runs the forgot-password request in the background. It sends the trimmed account name and
 * company code to User/ResetPassword and keeps the reply in responseJson. Message 0 is sent only
 * after the reply is stored, so the handler reads it.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks the server to reset the account's password; the reply goes to the screen's handler. */
class RequestResetRunnable implements Runnable {
	private final ForgetPassWordActivity activity;

	RequestResetRunnable(ForgetPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserName", activity.accountEt.getText().toString().trim());
			body.put("BusinessId", activity.companyCodeEt.getText().toString().trim());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.responseJson = new ApiRequest("User/ResetPassword", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(0);
	}
}
