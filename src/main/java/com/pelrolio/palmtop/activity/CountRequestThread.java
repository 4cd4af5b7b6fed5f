package com.pelrolio.palmtop.activity;

/** Asks the server for the number of pending orders of each kind. */
class CountRequestThread extends Thread {
	private final OcrmPendingActivity activity;

	CountRequestThread(OcrmPendingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.requestCounts();
		activity.handler.sendEmptyMessage(0);
	}
}
