package com.pelrolio.palmtop.activity;

/** Asks the server how many history orders each kind holds; the handler shows them. */
class HistoryCountLoader extends Thread {
	private final PmsHistoryListActivity activity;

	HistoryCountLoader(PmsHistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.requestCounts();
		activity.handler.sendEmptyMessage(0);
	}
}
