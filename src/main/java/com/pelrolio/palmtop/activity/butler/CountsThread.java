package com.pelrolio.palmtop.activity.butler;

/** Asks for the pending counts off the main thread, then lets the menu's handler show them. */
class CountsThread extends Thread {
	private final ButlerPendingWorkMenuListActivity activity;

	CountsThread(ButlerPendingWorkMenuListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.requestCounts();
		activity.handler.sendEmptyMessage(0);
	}
}
