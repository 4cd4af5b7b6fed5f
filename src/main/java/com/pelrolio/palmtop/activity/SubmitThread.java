package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Sends the repair order as the form now holds it, with the chosen executor and the uploaded attachments. */
class SubmitThread implements Runnable {
	private final android.app.Activity activity;

	SubmitThread(android.app.Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity instanceof PmsPreventSheetActivity) {
			PreventSubmit.send((PmsPreventSheetActivity) activity);
			return;
		}
		OcrmCreatWorkTypeCActivity a = (OcrmCreatWorkTypeCActivity) activity;
		a.createResponse = ApiRequest.send(a, a.userId, "OCRM/Repair/CRM_CreateRepairOrderNew",
				"ProjectId", a.projectId, "HouseId", a.houseId, "CustomerId", a.customerId,
				"CustomerName", a.reporterEt.getText().toString().trim(),
				"CustomerPhoneNumber", a.phoneEt.getText().toString().trim(), "RepairType", a.repairTypeId,
				"Area", a.repairAreaId, "Source", a.sourceId, "IsNight", a.isNight, "Receptor", a.receptorId,
				"ReceptorTime", a.receptionTimeTv.getText().toString(), "AppointmentTime", a.appointmentTv.getText().toString(),
				"Fee", a.feeEt.getText().toString().trim(), "Title", a.titleEt.getText().toString().trim(),
				"Content", a.contentEt.getText().toString().trim(), "ExecutorId", a.pendingCreateId,
				"Attachments", a.attachmentIdArray);
		a.handler.sendEmptyMessage(ActivityHandler2.CREATED);
	}
}
