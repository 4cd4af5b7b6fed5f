package com.pelrolio.palmtop.activity;

/** Loads the owners of the chosen house to pick the applicant from. */
class ApplicantsLoader implements Runnable {
	private final OcrmCreatWorkTypeEActivity activity;

	ApplicantsLoader(OcrmCreatWorkTypeEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.ownersResponse = ERequest.send(activity, "OCRM/Owner/CRM_GetOwnersByHouse", "HouseId", activity.houseId);
		activity.handler.sendEmptyMessage(WorkTypeEHandler.APPLICANTS);
	}
}
