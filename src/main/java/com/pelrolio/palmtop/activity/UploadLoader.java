/*
 * On a worker thread, takes the entry at uploadIndex in pendingFiles as a path (via
 * String.valueOf) and uploads it. The reply is stored in uploadResponse before UPLOADED is sent,
 * so the handler reads a finished reply.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Uploads the complaint photo at uploadIndex (base64) as an attachment. */
class UploadLoader implements Runnable {
	private final OcrmCreatWorkTypeBActivity activity;

	UploadLoader(OcrmCreatWorkTypeBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.uploadResponse = ApiRequest.uploadAttachment(activity, activity.userId, String.valueOf(activity.pendingFiles.get(activity.uploadIndex)));
		activity.handler.sendEmptyMessage(ActivityHandler.UPLOADED);
	}
}
