package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Sends the fire-work application as the form now holds it, for the chosen executor. */
class SubmitTask5 implements Runnable {
	private final OcrmCreatWorkTypeIActivity activity;
	private final String executorId;

	SubmitTask5(OcrmCreatWorkTypeIActivity activity, String executorId) {
		this.activity = activity;
		this.executorId = executorId;
	}

	private static String text(android.widget.TextView view) {
		return view.getText().toString().trim();
	}

	@Override
	public void run() {
		OcrmCreatWorkTypeIActivity a = activity;
		a.createResponse = ApiRequest.send(a, a.userId, "OCRM/Decoration/CRM_CreateFireApplicationNew",
				"ProjectId", a.projectId, "DecorationApplicationId", a.decorationId, "HouseId", a.houseId,
				"OwnerID", a.ownerId, "OwnerName", text(a.ownerNameEdit), "Contact", text(a.contactEdit),
				"ApplyDate", text(a.applyDateView), "FireName", text(a.fireUnitEdit), "Owner", text(a.fireOwnerEdit),
				"OwnerContact", text(a.ownerContactEdit), "Location", text(a.locationEdit),
				"BeginDate", text(a.beginDateView), "EndDate", text(a.endDateView), "SiteOwner", text(a.siteOwnerEdit),
				"SiteContract", text(a.siteContactEdit), "Content", text(a.contentEdit),
				"Commitment", text(a.commitmentEdit), "SubmitDate", text(a.submitDateView), "ExecutorId", executorId);
		a.handler.sendEmptyMessage(CreatWorkTypeIHandler.CREATED);
	}
}
