/*
 * Worker-thread step of the type B create screen. It requests the chosen house's owners through
 * ApiRequest.send with the user id, keeps the raw reply in ownerResponse and signals
 * ActivityHandler.OWNERS.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the owners of the chosen house. */
class OwnerLoader implements Runnable {
	private final OcrmCreatWorkTypeBActivity activity;

	OwnerLoader(OcrmCreatWorkTypeBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.ownerResponse = ApiRequest.send(activity, activity.userId, "OCRM/Owner/CRM_GetOwnersByHouse", "HouseId", activity.houseId);
		activity.handler.sendEmptyMessage(ActivityHandler.OWNERS);
	}
}
