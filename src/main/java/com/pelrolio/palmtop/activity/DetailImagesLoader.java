package com.pelrolio.palmtop.activity;

/** Loads the order's attachment images; the handler counts them. */
class DetailImagesLoader implements Runnable {
	private final PmsDQHistoryWorkDetailActivity activity;

	DetailImagesLoader(PmsDQHistoryWorkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.response = OrderImagesRequest.fetch(activity, activity.workId);
		activity.handler.sendEmptyMessage(0);
	}
}
