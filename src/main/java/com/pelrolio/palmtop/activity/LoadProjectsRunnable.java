/*
 * Reads the user id from the "user_info" preferences and requests CRM_GetAssigners for projectId.
 * It stores the reply in responseJson and posts AgainstOrderHandler.LOADED.
 */
package com.pelrolio.palmtop.activity;

import android.content.Context;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the people who can survey the against order. */
class LoadProjectsRunnable implements Runnable {
	private final AgainstOrderActivity activity;

	LoadProjectsRunnable(AgainstOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// If no UserId was stored, this is null and is passed on as is.
		String userId = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("UserId", null);
		activity.responseJson = ApiRequest.send(activity, userId, "OCRM/Order/CRM_GetAssigners", "ProjectId", activity.projectId);
		activity.handler.sendEmptyMessage(AgainstOrderHandler.LOADED);
	}
}
