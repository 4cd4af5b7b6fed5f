package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the old and new password of the signed-in user; the reply goes to the screen's handler. */
class ChangePasswordSubmitRunnable implements Runnable {
	private final ChangePassWordActivity activity;

	ChangePasswordSubmitRunnable(ChangePassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserName", activity.userName);
			body.put("OldPassword", activity.oldPwdEt.getText().toString());
			body.put("NewPassword", activity.newPwdEt.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.responseJson = new ApiRequest("User/ChangePassword", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(0);
	}
}
