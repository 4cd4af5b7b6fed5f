package com.pelrolio.palmtop.activity.vacanthousing;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the pushed order's detail from the address its code names; the reply goes to the handler as DETAIL. */
class DetailLoadTask implements Runnable {
	private final PushInfoGetDetail activity;

	DetailLoadTask(PushInfoGetDetail activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String response = activity.detailUrl == null ? null
				: new ApiRequest(activity.detailUrl, activity.requestBody.toString(), activity).execute();
		activity.handler.obtainMessage(DetailHandler.DETAIL, response).sendToTarget();
	}
}
