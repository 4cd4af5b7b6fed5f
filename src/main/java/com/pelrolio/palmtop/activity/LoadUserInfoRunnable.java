/*
 * Posts the user id to User/GetUserInfo off the main thread, keeps the reply in userInfoResult and
 * sends code 0 to the handler.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the signed-in user's profile (account, organisations, name, phone). */
class LoadUserInfoRunnable implements Runnable {
	private final UserInfoActivity activity;

	LoadUserInfoRunnable(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The body is built by concatenation, so a null userId becomes {"UserId":"null"}.
		activity.userInfoResult = new ApiRequest("User/GetUserInfo", "{\"UserId\":\"" + activity.userId + "\"}", activity).execute();
		activity.handler.sendEmptyMessage(0);
	}
}
