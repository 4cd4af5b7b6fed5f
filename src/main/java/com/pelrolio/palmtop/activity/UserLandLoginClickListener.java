/*
 * Builds the login request from the three fields and posts it to User/Login on a new thread, then
 * signals the handler with code 0. The reply is stored on the activity first, so the handler reads
 * it complete.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Login button: when the form is filled in, sends company code, user name and password. */
class UserLandLoginClickListener implements View.OnClickListener {
	private final UserLandActivity activity;

	UserLandLoginClickListener(UserLandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A true result ends the click before the loading dialog shows.
		if (activity.validateInput()) return;
		final JSONObject body = new JSONObject();
		try {
			body.put("BusinessId", activity.businessIdInput.getText().toString().trim());
			body.put("UserName", activity.userNameInput.getText().toString().trim());
			// The password is sent untrimmed, unlike the code and user name, so leading or
			// trailing spaces stay part of it.
			body.put("Password", activity.passwordInput.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.loadingDialog.show();
		// The request runs off the main thread, because Android does not allow network calls on
		// the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				activity.loginResponse = new ApiRequest("User/Login", body.toString(), activity).execute();
				activity.handler.sendEmptyMessage(0);
			}
		}).start();
	}
}
