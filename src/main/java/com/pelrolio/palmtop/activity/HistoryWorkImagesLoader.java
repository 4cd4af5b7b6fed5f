package com.pelrolio.palmtop.activity;

/** Loads the order's attachment images; the handler counts and shows them. */
class HistoryWorkImagesLoader implements Runnable {
	private final PmsBGHistoryWorkDetailActivity activity;

	HistoryWorkImagesLoader(PmsBGHistoryWorkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.imagesJson = OrderImagesRequest.fetch(activity, activity.orderId);
		activity.handler.sendEmptyMessage(HistoryWorkDetailHandler.IMAGES);
	}
}
