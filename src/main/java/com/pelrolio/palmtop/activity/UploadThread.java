/*
 * On a worker thread, takes the entry at uploadIndex in attachments as a path (via String.valueOf)
 * and uploads it. The reply is stored in uploadResponse before ActivityHandler2.UPLOADED is sent.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Uploads the repair photo at uploadIndex (base64) as an attachment. */
class UploadThread implements Runnable {
	private final OcrmCreatWorkTypeCActivity activity;

	UploadThread(OcrmCreatWorkTypeCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.uploadResponse = ApiRequest.uploadAttachment(activity, activity.userId, String.valueOf(activity.attachments.get(activity.uploadIndex)));
		activity.handler.sendEmptyMessage(ActivityHandler2.UPLOADED);
	}
}
