/*
 * Posts the fire-work application with the project, decoration, house and owner ids, the trimmed
 * text of each form field and the chosen executor. It stores the reply in createResponse and
 * signals handler with CREATED.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Sends the fire-work application as the form now holds it, for the chosen executor. */
class SubmitTask5 implements Runnable {
	private final OcrmCreatWorkTypeIActivity activity;
	/**
	 * Passed in by the caller, not read from the form.
	 */
	private final String executorId;

	SubmitTask5(OcrmCreatWorkTypeIActivity activity, String executorId) {
		this.activity = activity;
		this.executorId = executorId;
	}

	/**
	 * Every field goes through this trim, so a field holding only spaces is sent as an empty
	 * string.
	 */
	private static String text(android.widget.TextView view) {
		return view.getText().toString().trim();
	}

	@Override
	public void run() {
		// Some keys and views differ in name: SiteContract takes siteContactEdit, FireName
		// fireUnitEdit, Owner fireOwnerEdit.
		activity.createResponse = ApiRequest.send(activity, activity.userId, "OCRM/Decoration/CRM_CreateFireApplicationNew",
				"ProjectId", activity.projectId, "DecorationApplicationId", activity.decorationId, "HouseId", activity.houseId,
				"OwnerID", activity.ownerId, "OwnerName", text(activity.ownerNameEdit), "Contact", text(activity.contactEdit),
				"ApplyDate", text(activity.applyDateView), "FireName", text(activity.fireUnitEdit), "Owner", text(activity.fireOwnerEdit),
				"OwnerContact", text(activity.ownerContactEdit), "Location", text(activity.locationEdit),
				"BeginDate", text(activity.beginDateView), "EndDate", text(activity.endDateView), "SiteOwner", text(activity.siteOwnerEdit),
				"SiteContract", text(activity.siteContactEdit), "Content", text(activity.contentEdit),
				"Commitment", text(activity.commitmentEdit), "SubmitDate", text(activity.submitDateView), "ExecutorId", executorId);
		// Sent once the call returns whatever its result; the handler reads createResponse.
		activity.handler.sendEmptyMessage(CreatWorkTypeIHandler.CREATED);
	}
}
