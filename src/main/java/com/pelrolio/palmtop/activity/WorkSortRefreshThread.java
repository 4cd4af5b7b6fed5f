package com.pelrolio.palmtop.activity;

/** Asks the server for the number of finished orders of each kind. */
class WorkSortRefreshThread extends Thread {
	private final OcrmHistoryWorkSortActivity activity;

	WorkSortRefreshThread(OcrmHistoryWorkSortActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.requestCounts();
		activity.uiHandler.sendEmptyMessage(0);
	}
}
