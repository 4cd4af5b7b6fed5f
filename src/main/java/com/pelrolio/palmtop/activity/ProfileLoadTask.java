/*
 * Worker-thread step after login: it fetches the user's info and, if Result is true, saves
 * Data.CellPhone in the user_info preferences, then posts message 4 to the login screen's handler.
 */
package com.pelrolio.palmtop.activity;

import android.content.Context;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONObject;

/** After login: loads the user's profile and keeps the phone number with the login data. */
class ProfileLoadTask implements Runnable {
	private final UserLandActivity activity;

	ProfileLoadTask(UserLandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String reply = new ApiRequest("User/GetUserInfo", "{\"UserId\":\"" + activity.userId + "\"}", activity).execute();
		try {
			JSONObject json = new JSONObject(reply);
			if (json.getBoolean("Result")) {
				// commit writes the preference synchronously, which happens here on the worker
				// thread.
				activity.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
						.putString("CellPhone", json.getJSONObject("Data").optString("CellPhone")).commit();
			}
		} catch (Exception e) {
			// Any failure, such as a reply that is not JSON, skips the save but still reaches the
			// message below.
			e.printStackTrace();
		}
		// Sent whether or not the profile loaded, so the login flow continues either way.
		activity.handler.sendEmptyMessage(4);
	}
}
