package com.pelrolio.palmtop.activity.butler;

/** Asks for the history counts off the main thread, then lets the menu's handler show them. */
class MenuCountThread extends Thread {
	private final ButlerHistoryMenuListActivity activity;

	MenuCountThread(ButlerHistoryMenuListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.requestHistoryCount();
		activity.handler.sendEmptyMessage(0);
	}
}
