/*
 * Worker-thread step of the upload chain. It uploads the photo path at uploadIndex as an
 * attachment, keeps the raw reply in uploadResponse and signals UPLOADED. uploadIndex must lie
 * inside pendingImagePaths.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Uploads the rectification photo at uploadIndex as an attachment. */
class OcrmPendingHUploadRunnable implements Runnable {
	private final OcrmPendingHActivity activity;

	OcrmPendingHUploadRunnable(OcrmPendingHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.uploadResponse = ApiRequest.uploadAttachment(activity, activity.userId, String.valueOf(activity.pendingImagePaths.get(activity.uploadIndex)));
		activity.handler.sendEmptyMessage(OcrmPendingHHandler.UPLOADED);
	}
}
