package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Uploads the check's attachment at uploadIndex; the handler goes on with the next one. */
class UploadRunnable implements Runnable {
	private final PmsPendingSortCheckDetailBActivity activity;

	UploadRunnable(PmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.uploadResponse = ApiRequest.uploadAttachment(activity, activity.userId,
				String.valueOf(activity.attachFiles.get(activity.uploadIndex)));
		activity.handler.sendEmptyMessage(MessageHandler.UPLOADED);
	}
}
