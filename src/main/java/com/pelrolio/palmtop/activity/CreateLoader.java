/*
 * Posts a new complaint order built from the form and the values the activity holds, puts the raw
 * reply in createResponse, and signals ActivityHandler.CREATED.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Sends the complaint as the form now holds it, with the chosen executor and the uploaded attachments. */
class CreateLoader implements Runnable {
	private final OcrmCreatWorkTypeBActivity activity;

	CreateLoader(OcrmCreatWorkTypeBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The executor comes from ExecutorItemClick.CHOSEN, looked up with this activity, rather
		// than from a form field. Typed fields are trimmed, while ReceptorTime is sent as dateText
		// shows it.
		activity.createResponse = ApiRequest.send(activity, activity.userId, "OCRM/Complaint/CRM_CreateComplaintOrderNew",
				"ProjectId", activity.projectId, "HouseId", activity.houseId, "CustomerId", activity.customerId,
				"CustomerName", activity.complainantEdit.getText().toString().trim(),
				"CustomerPhoneNumber", activity.phoneEdit.getText().toString().trim(),
				"Title", activity.titleEdit.getText().toString().trim(), "Content", activity.contentEdit.getText().toString().trim(),
				"ReceptorTime", activity.dateText.getText().toString(), "IsNight", activity.isNight, "Source", activity.sourceId,
				"Evaluate", activity.evaluateId, "ExecutorId", ExecutorItemClick.CHOSEN.get(activity), "Attachments", activity.uploadedFileArray);
		// Signalled only after createResponse is assigned.
		activity.handler.sendEmptyMessage(ActivityHandler.CREATED);
	}
}
