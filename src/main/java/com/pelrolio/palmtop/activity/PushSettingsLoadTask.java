/*
 * Fetches the user's push settings off the main thread into pushConfigResponse, then sends message
 * 2 so the handler reads the stored reply.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** After login: loads the user's push settings. */
class PushSettingsLoadTask implements Runnable {
	private final UserLandActivity activity;

	PushSettingsLoadTask(UserLandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.pushConfigResponse = new ApiRequest("User/GetPushConfig", "{\"UserId\":\"" + activity.userId + "\"}", activity).execute();
		activity.handler.sendEmptyMessage(2);
	}
}
