package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Fetches the last reading of the chosen house's meter of the chosen type. */
class KLastReadingFetchThread implements Runnable {
	private final OcrmCreatWorkTypeKActivity activity;

	KLastReadingFetchThread(OcrmCreatWorkTypeKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.lastReadingJson = ApiRequest.send(activity, activity.userId, "OCRM/MeterReading/CRM_GetLastReading",
				"HouseId", activity.houseId, "MeterTypeId", activity.meterTypeId);
		activity.handler.sendEmptyMessage(KHandler.LAST_READING);
	}
}
