package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Uploads the attachment at uploadIndex; the handler goes on with the next one or hands the order back. */
class AttachmentUploadTask implements Runnable {
	private final UtilPmsPendingSortCheckDetailActivity activity;
	private Runnable other;

	AttachmentUploadTask(PmsCreatWorkActivity activity) {
		this.activity = null;
		this.other = new PmsCreateWorkRequest(activity, PmsCreateWorkHandler.UPLOADED);
	}

	AttachmentUploadTask(UtilPmsPendingSortCheckDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (other != null) {
			other.run();
			return;
		}
		activity.uploadResponse = ApiRequest.uploadAttachment(activity, activity.currentUserId,
				String.valueOf(activity.attachmentPaths.get(activity.uploadIndex)));
		activity.handler.sendEmptyMessage(UtilPmsMessageHandler.UPLOADED);
	}
}
