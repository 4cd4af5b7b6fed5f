/*
 * Worker-thread step of the type C create screen. It requests the chosen house's owners with the
 * user id, keeps the raw reply in ownersResponse and signals ActivityHandler2.OWNERS.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the owners of the chosen house. */
class OwnersFetchThread implements Runnable {
	private final OcrmCreatWorkTypeCActivity activity;

	OwnersFetchThread(OcrmCreatWorkTypeCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.ownersResponse = ApiRequest.send(activity, activity.userId, "OCRM/Owner/CRM_GetOwnersByHouse", "HouseId", activity.houseId);
		activity.handler.sendEmptyMessage(ActivityHandler2.OWNERS);
	}
}
