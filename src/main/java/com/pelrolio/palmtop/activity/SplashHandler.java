package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

/** After the splash delay: 1 opens the guide, 3 (password remembered) the home screen, 0 the login. */
class SplashHandler extends Handler {
	private final SplashActivity activity;

	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) return;
		switch (msg.what) {
		case 1:
			activity.goGuide();
			break;
		case 3:
			activity.goHome();
			break;
		default:
			activity.goUserLogin();
			break;
		}
	}
}
