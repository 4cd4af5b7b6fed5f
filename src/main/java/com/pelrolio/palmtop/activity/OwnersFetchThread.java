package com.pelrolio.palmtop.activity;

/** Loads the owners of the chosen house. */
class OwnersFetchThread implements Runnable {
	private final OcrmCreatWorkTypeCActivity activity;

	OwnersFetchThread(OcrmCreatWorkTypeCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.ownersResponse = CRequest.send(activity, "OCRM/Owner/CRM_GetOwnersByHouse", "HouseId", activity.houseId);
		activity.handler.sendEmptyMessage(ActivityHandler2.OWNERS);
	}
}
