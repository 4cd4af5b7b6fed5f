package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Fetches the people who may be named as the meter reader. */
class KRecorderFetchThread implements Runnable {
	private final OcrmCreatWorkTypeKActivity activity;

	KRecorderFetchThread(OcrmCreatWorkTypeKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.recorderJson = ApiRequest.send(activity, activity.userId, "OCRM/MeterReading/CRM_GetRecorders");
		activity.handler.sendEmptyMessage(KHandler.RECORDERS);
	}
}
