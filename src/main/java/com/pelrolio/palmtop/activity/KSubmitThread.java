/*
 * Runs off the main thread and sends the form's current values to CRM_CreateMeterReading. It
 * stores the raw reply in readResultJson, then posts KHandler.SUBMITTED so the reply is handled on
 * the handler's thread.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Sends the meter reading as the form now holds it. */
class KSubmitThread implements Runnable {
	private final OcrmCreatWorkTypeKActivity activity;

	KSubmitThread(OcrmCreatWorkTypeKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// If the reader list was never fetched, no dropdown exists, and the signed-in user is sent
		// as the reader.
		String recorderId = activity.recorderDropdown != null ? activity.recorderDropdown.getSelectedId() : activity.userId;
		activity.readResultJson = ApiRequest.send(activity, activity.userId, "OCRM/MeterReading/CRM_CreateMeterReading",
				"HouseId", activity.houseId, "MeterTypeId", activity.meterTypeId,
				"Month", activity.monthText.getText().toString(),
				"CurrentReading", activity.readingEdit.getText().toString().trim(),
				"MeterReadDate", activity.dateText.getText().toString(),
				"RecorderId", recorderId);
		// Posted after readResultJson is set, so the handler reads this reply.
		activity.handler.sendEmptyMessage(KHandler.SUBMITTED);
	}
}
