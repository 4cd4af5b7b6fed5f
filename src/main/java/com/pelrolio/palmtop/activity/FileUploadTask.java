/*
 * Uploads the single file path at pendingFiles[uploadIndex]. It stores the reply in uploadResponse
 * and posts UPLOADED, so uploadIndex must be within pendingFiles when this runs.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Uploads the complaint's photo at uploadIndex. */
class FileUploadTask implements Runnable {
	private final OcrmPendingBActivity activity;

	FileUploadTask(OcrmPendingBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.uploadResponse = ApiRequest.uploadAttachment(activity, activity.userId,
				(String) activity.pendingFiles.get(activity.uploadIndex));
		activity.handler.sendEmptyMessage(OrderMessageHandler.UPLOADED);
	}
}
