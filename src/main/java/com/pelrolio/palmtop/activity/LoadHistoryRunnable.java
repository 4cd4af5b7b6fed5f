package com.pelrolio.palmtop.activity;

/** Reloads the meter's detail, whose histories are the readings list. */
class LoadHistoryRunnable implements Runnable {
	private final QRDataCollectActivity activity;

	LoadHistoryRunnable(QRDataCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new LoadDataRunnable(activity).run();
	}
}
