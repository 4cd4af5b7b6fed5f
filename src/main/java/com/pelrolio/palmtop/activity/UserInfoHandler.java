package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/** The user's profile arrived: hides the loading dialog and shows it. */
class UserInfoHandler extends Handler {
	private final UserInfoActivity activity;

	UserInfoHandler(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
		try {
			activity.parseUserInfo();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
