package com.pelrolio.palmtop.activity;

/** Fetches the people who may be named as the meter reader. */
class KRecorderFetchThread implements Runnable {
	private final OcrmCreatWorkTypeKActivity activity;

	KRecorderFetchThread(OcrmCreatWorkTypeKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.recorderJson = KRequest.send(activity, "OCRM/MeterReading/CRM_GetRecorders");
		activity.handler.sendEmptyMessage(KHandler.RECORDERS);
	}
}
