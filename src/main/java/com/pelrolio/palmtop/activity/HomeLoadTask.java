package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONObject;

/** Loads the user's pending regular jobs; the list (JSON) is kept for the task tab. */
class HomeLoadTask implements Runnable {
	private final HomeActivity activity;

	HomeLoadTask(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String reply = new ApiRequest("PMS/Order/GetPendingOrders", "{\"UserId\":\"" + activity.userId + "\"}", activity).execute();
		try {
			JSONObject json = new JSONObject(reply);
			if (json.getBoolean("Result")) {
				activity.pendingOrder = json.getJSONArray("Data").toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(0);
	}
}
