package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/**
 * Replies of the login screen's requests, on the main thread: 0 login, 1 version check, 2 push settings
 * loaded, 3 default push settings saved, 4 profile loaded (then the version is checked).
 */
class UserLandMessageHandler extends Handler {
	private final UserLandActivity activity;

	UserLandMessageHandler(UserLandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 0:
				activity.loadingDialog.dismiss();
				activity.handleLoginResult();
				break;
			case 1:
				activity.loadingDialog.dismiss();
				activity.handleVersionResult();
				break;
			case 2:
				activity.handlePushConfigResult();
				break;
			case 3:
				activity.handlePushSetupResult();
				break;
			case 4:
				activity.checkUpdate();
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
