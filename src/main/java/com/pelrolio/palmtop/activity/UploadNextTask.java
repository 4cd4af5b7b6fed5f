/*
 * On a worker thread, takes the entry at uploadIndex in pendingPaths as a path (via
 * String.valueOf) and uploads it. The reply is stored in uploadResponse before
 * OcrmPendingFHandler.UPLOADED is sent.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Uploads the patrol photo at uploadIndex (base64) as an attachment. */
class UploadNextTask implements Runnable {
	private final OcrmPendingFActivity activity;

	UploadNextTask(OcrmPendingFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.uploadResponse = ApiRequest.uploadAttachment(activity, activity.userId, String.valueOf(activity.pendingPaths.get(activity.uploadIndex)));
		activity.handler.sendEmptyMessage(OcrmPendingFHandler.UPLOADED);
	}
}
