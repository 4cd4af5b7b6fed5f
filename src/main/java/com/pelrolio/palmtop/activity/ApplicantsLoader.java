package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the owners of the chosen house to pick the applicant from. */
class ApplicantsLoader implements Runnable {
	private final OcrmCreatWorkTypeEActivity activity;

	ApplicantsLoader(OcrmCreatWorkTypeEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.ownersResponse = ApiRequest.send(activity, activity.userId, "OCRM/Owner/CRM_GetOwnersByHouse", "HouseId", activity.houseId);
		activity.handler.sendEmptyMessage(WorkTypeEHandler.APPLICANTS);
	}
}
