/*
 * Serves two screens. For OcrmPendingEActivity it runs a DeclarationSubmitTask with "agree". For
 * the violation screen it posts the form and photo ids, then stores the reply in submitResponse
 * and signals handler with SUBMITTED.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Sends the violation record as the form now holds it, with the ids of the uploaded photos. */
class SubmitTask implements Runnable {
	private final OcrmCreatWorkTypeHActivity activity;
	/**
	 * Non-null only for the declaration constructor, where activity is null; run checks it first.
	 */
	private Runnable other;

	SubmitTask(OcrmPendingEActivity activity) {
		this.activity = null;
		this.other = new DeclarationSubmitTask(activity, "agree");
	}

	SubmitTask(OcrmCreatWorkTypeHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (other != null) {
			other.run();
			return;
		}
		// Attachments is uploadedImageJson, which SubmitClickListener4 resets to an empty array on
		// each submit tap.
		activity.submitResponse = ApiRequest.send(activity, activity.userId, "OCRM/Violation/CRM_CreateViolation",
				"ProjectId", activity.projectId, "DecorationApplicationId", activity.decorationId,
				"BuildingId", activity.buildingId, "HouseId", activity.houseId, "StatusId", activity.statusId,
				"IllegalType", activity.typeId, "ViolationDate", activity.dateText.getText().toString(),
				"Content", activity.contentEdit.getText().toString().trim(), "Attachments", activity.uploadedImageJson);
		// Sent after the call whatever it returned.
		activity.handler.sendEmptyMessage(ResponseHandler.SUBMITTED);
	}
}
