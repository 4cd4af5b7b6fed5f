/*
 * Worker-thread step that fetches the work-order images for recordId through OrderImagesRequest.
 * It stores the raw reply in imageListJson and signals IMAGES to the main-thread handler.
 */
package com.pelrolio.palmtop.activity;

/** Loads the violation's attachment images. */
class OcrmPendingHImageListRunnable implements Runnable {
	private final OcrmPendingHActivity activity;

	OcrmPendingHImageListRunnable(OcrmPendingHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.imageListJson = OrderImagesRequest.fetch(activity, activity.recordId);
		activity.handler.sendEmptyMessage(OcrmPendingHHandler.IMAGES);
	}
}
