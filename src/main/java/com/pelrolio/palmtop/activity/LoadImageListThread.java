/*
 * Fetches the order images for recordId through OrderImagesRequest off the main thread. It then
 * posts code 1 so the sheet's handler reads imageListResponse.
 */
package com.pelrolio.palmtop.activity;

/** Loads the feedback sheet's order images. */
class LoadImageListThread implements Runnable {
	private final PmsPreventSheetActivity activity;

	LoadImageListThread(PmsPreventSheetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.imageListResponse = OrderImagesRequest.fetch(activity, activity.recordId);
		activity.handler.sendEmptyMessage(1);
	}
}
