package com.pelrolio.palmtop.activity;

/** Loads the record's attachment images; the handler counts them. */
class ZYHistoryImageLoadRunnable implements Runnable {
	private final PmsZYHistoryWorkDetailActivity activity;

	ZYHistoryImageLoadRunnable(PmsZYHistoryWorkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.detailJson = OrderImagesRequest.fetch(activity, activity.recordId);
		activity.handler.sendEmptyMessage(0);
	}
}
