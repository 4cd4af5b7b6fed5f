/*
 * Saves push settings in the background. It builds a JSON body from the user id and the push times
 * and switches held by the HouseInfoHolder, and posts it to User/SavePushConfig. It then stores
 * the reply in pushSetupResponse before sending message 3 to the activity's handler.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.activity.vacanthousing.HouseInfoHolder;
import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Saves push settings (the defaults for a user who has none yet). */
class PushConfigSaveTask implements Runnable {
	private final UserLandActivity activity;
	private final HouseInfoHolder state;

	PushConfigSaveTask(UserLandActivity activity, HouseInfoHolder state) {
		this.activity = activity;
		this.state = state;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.userId);
			body.put("StartTime", state.getStartPushTime());
			body.put("EndTime", state.getEndPushTime());
			body.put("PushEnabled", state.getPushIsOn());
			body.put("NoDisturbEnabled", state.getNoDisturbIsOn());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.pushSetupResponse = new ApiRequest("User/SavePushConfig", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(3);
	}
}
