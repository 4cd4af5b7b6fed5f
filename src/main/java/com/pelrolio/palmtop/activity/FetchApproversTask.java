/*
 * Fetches the approvers for this application's node into usersJson, then posts USERS, the same
 * message FetchUsersTask posts, so the handler treats both lists alike.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the people who can approve the application's next step. */
class FetchApproversTask implements Runnable {
	private final OcrmPendingIActivity activity;

	FetchApproversTask(OcrmPendingIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The request sends the order Id and NodeId; the reply overwrites any earlier user list.
		activity.usersJson = ApiRequest.send(activity, activity.userId, "OCRM/Order/CRM_GetApprovers", "Id", activity.id, "NodeId", activity.nodeId);
		activity.handler.sendEmptyMessage(IActivityHandler.USERS);
	}
}
