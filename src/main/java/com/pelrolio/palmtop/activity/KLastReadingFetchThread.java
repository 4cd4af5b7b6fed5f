package com.pelrolio.palmtop.activity;

/** Fetches the last reading of the chosen house's meter of the chosen type. */
class KLastReadingFetchThread implements Runnable {
	private final OcrmCreatWorkTypeKActivity activity;

	KLastReadingFetchThread(OcrmCreatWorkTypeKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.lastReadingJson = KRequest.send(activity, "OCRM/MeterReading/CRM_GetLastReading",
				"HouseId", activity.houseId, "MeterTypeId", activity.meterTypeId);
		activity.handler.sendEmptyMessage(KHandler.LAST_READING);
	}
}
