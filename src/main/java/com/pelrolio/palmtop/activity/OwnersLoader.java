package com.pelrolio.palmtop.activity;

/** Loads the owners of the chosen house; the first becomes the applicant. */
class OwnersLoader implements Runnable {
	private final OcrmCreatWorkTypeEActivity activity;

	OwnersLoader(OcrmCreatWorkTypeEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.ownersResponse = ERequest.send(activity, "OCRM/Owner/CRM_GetOwnersByHouse", "HouseId", activity.houseId);
		activity.handler.sendEmptyMessage(WorkTypeEHandler.OWNERS);
	}
}
