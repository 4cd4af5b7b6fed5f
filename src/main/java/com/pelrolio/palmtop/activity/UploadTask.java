/*
 * Runs one of two jobs, chosen by constructor. For the patrol screen it only runs a
 * PatrolSubmitTask. For the violation form it uploads the photo at uploadIndex of pendingImages,
 * stores the reply and sends ResponseHandler.UPLOADED.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Uploads the violation photo at uploadIndex (base64) as an attachment. */
class UploadTask implements Runnable {
	private final OcrmCreatWorkTypeHActivity activity;
	/**
	 * Set only for the patrol screen, where activity stays null.
	 */
	private Runnable other;

	UploadTask(OcrmPendingFActivity activity) {
		this.activity = null;
		this.other = new PatrolSubmitTask(activity);
	}

	UploadTask(OcrmCreatWorkTypeHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (other != null) {
			other.run();
			return;
		}
		activity.uploadResponse = ApiRequest.uploadAttachment(activity, activity.userId, String.valueOf(activity.pendingImages.get(activity.uploadIndex)));
		activity.handler.sendEmptyMessage(ResponseHandler.UPLOADED);
	}
}
