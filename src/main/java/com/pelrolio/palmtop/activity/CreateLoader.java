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
		OcrmCreatWorkTypeBActivity a = activity;
		a.createResponse = ApiRequest.send(a, a.userId, "OCRM/Complaint/CRM_CreateComplaintOrderNew",
				"ProjectId", a.projectId, "HouseId", a.houseId, "CustomerId", a.customerId,
				"CustomerName", a.complainantEdit.getText().toString().trim(),
				"CustomerPhoneNumber", a.phoneEdit.getText().toString().trim(),
				"Title", a.titleEdit.getText().toString().trim(), "Content", a.contentEdit.getText().toString().trim(),
				"ReceptorTime", a.dateText.getText().toString(), "IsNight", a.isNight, "Source", a.sourceId,
				"Evaluate", a.evaluateId, "ExecutorId", ExecutorItemClick.CHOSEN.get(a), "Attachments", a.uploadedFileArray);
		a.handler.sendEmptyMessage(ActivityHandler.CREATED);
	}
}
