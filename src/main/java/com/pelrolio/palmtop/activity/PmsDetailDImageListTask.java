package com.pelrolio.palmtop.activity;

/** Loads the order's attachment images for the rectification screen. */
class PmsDetailDImageListTask implements Runnable {
	private final PmsPendingSortCheckDetailDActivity activity;

	PmsDetailDImageListTask(PmsPendingSortCheckDetailDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.detailResponse = OrderImagesRequest.fetch(activity, activity.orderId);
		activity.uiHandler.sendEmptyMessage(1);
	}
}
