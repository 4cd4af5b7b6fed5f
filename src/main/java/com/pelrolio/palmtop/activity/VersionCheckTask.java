/*
 * Reads the installed version code off the main thread, posts it to the version-check endpoint,
 * stores the raw reply on the activity, then sends message 1 so the handler can read it.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Asks the server whether this version of the app needs an update. */
class VersionCheckTask implements Runnable {
	private final UserLandActivity activity;

	VersionCheckTask(UserLandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Stays 0 when the package lookup throws.
		int version = 0;
		try {
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.versionResponse = new ApiRequest("System/CheckVersion", "{\"VersionCode\":" + version + "}", activity).execute();
		activity.handler.sendEmptyMessage(1);
	}
}
