package com.pelrolio.palmtop.activity;

/** Loads the owners of the chosen house. */
class OwnerLoader implements Runnable {
	private final OcrmCreatWorkTypeBActivity activity;

	OwnerLoader(OcrmCreatWorkTypeBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.ownerResponse = BRequest.send(activity, "OCRM/Owner/CRM_GetOwnersByHouse", "HouseId", activity.houseId);
		activity.handler.sendEmptyMessage(ActivityHandler.OWNERS);
	}
}
