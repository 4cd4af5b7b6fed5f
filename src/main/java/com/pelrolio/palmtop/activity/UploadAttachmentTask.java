/*
 * On a worker thread, takes the path at uploadIndex in pendingAttachments and uploads it. The
 * reply is stored in uploadResponse before UPLOADED is sent, so the handler reads a finished
 * reply.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Uploads the repair's photo at uploadIndex. */
class UploadAttachmentTask implements Runnable {
	private final OcrmPendingCActivity activity;

	UploadAttachmentTask(OcrmPendingCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.uploadResponse = ApiRequest.uploadAttachment(activity, activity.userId,
				(String) activity.pendingAttachments.get(activity.uploadIndex));
		activity.uiHandler.sendEmptyMessage(UiHandlerCallback.UPLOADED);
	}
}
