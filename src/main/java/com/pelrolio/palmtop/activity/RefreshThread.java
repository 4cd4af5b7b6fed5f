package com.pelrolio.palmtop.activity;

/** Fetches the pending counts off the main thread, then lets the screen show them. */
class RefreshThread extends Thread {
	private final PmsPendingActivity activity;

	RefreshThread(PmsPendingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.fetchData();
		activity.handler.sendEmptyMessage(0);
	}
}
