package com.pelrolio.palmtop.activity.vacanthousing;

import com.pelrolio.palmtop.net.ApiRequest;

/** Asks the server whether the signed-in user may handle the pushed order; the reply goes to the handler as AUTH. */
class AuthCheckTask implements Runnable {
	private final PushInfoGetDetail activity;

	AuthCheckTask(PushInfoGetDetail activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.authResult = new ApiRequest(activity.authUrl, activity.authRequestBody.toString(), activity).execute();
		activity.handler.sendEmptyMessage(DetailHandler.AUTH);
	}
}
