package com.pelrolio.palmtop.activity;

/** Starts the acceptance's load: the history record when opened from history, else the pending one. */
class LoadDataTask implements Runnable {
	private final OcrmPendingGActivity activity;

	LoadDataTask(OcrmPendingGActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.getIntent().getBooleanExtra("history", false)) activity.requestHistory();
		else activity.requestDetail();
	}
}
