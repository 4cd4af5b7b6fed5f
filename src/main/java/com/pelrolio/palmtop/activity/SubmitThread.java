/*
 * Runs on a worker thread to send a form to the server and then signals the screen's handler. A
 * prevention sheet screen is handed whole to PreventSubmit. Any other activity is cast to the
 * repair-order form, whose fields are read (typed text trimmed) and posted as name/value pairs,
 * with the reply stored on the activity.
 */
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
		// Checked before the cast below, because that cast would throw ClassCastException for a
		// prevention sheet screen.
		if (activity instanceof PmsPreventSheetActivity) {
			PreventSubmit.send((PmsPreventSheetActivity) activity);
			return;
		}
		OcrmCreatWorkTypeCActivity repairActivity = (OcrmCreatWorkTypeCActivity) activity;
		// The reply is stored in createResponse before the message is sent, so the handler's
		// CREATED case reads a finished reply. The reception and appointment times are sent
		// exactly as their text views show them, untrimmed.
		repairActivity.createResponse = ApiRequest.send(repairActivity, repairActivity.userId, "OCRM/Repair/CRM_CreateRepairOrderNew",
				"ProjectId", repairActivity.projectId, "HouseId", repairActivity.houseId, "CustomerId", repairActivity.customerId,
				"CustomerName", repairActivity.reporterEt.getText().toString().trim(),
				"CustomerPhoneNumber", repairActivity.phoneEt.getText().toString().trim(), "RepairType", repairActivity.repairTypeId,
				"Area", repairActivity.repairAreaId, "Source", repairActivity.sourceId, "IsNight", repairActivity.isNight, "Receptor", repairActivity.receptorId,
				"ReceptorTime", repairActivity.receptionTimeTv.getText().toString(), "AppointmentTime", repairActivity.appointmentTv.getText().toString(),
				"Fee", repairActivity.feeEt.getText().toString().trim(), "Title", repairActivity.titleEt.getText().toString().trim(),
				"Content", repairActivity.contentEt.getText().toString().trim(), "ExecutorId", repairActivity.pendingCreateId,
				"Attachments", repairActivity.attachmentIdArray);
		repairActivity.handler.sendEmptyMessage(ActivityHandler2.CREATED);
	}
}
