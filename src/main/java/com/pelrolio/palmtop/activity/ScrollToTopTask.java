package com.pelrolio.palmtop.activity;

/** Scrolls the fire-work application back to its top once laid out. */
class ScrollToTopTask implements Runnable {
	private final OcrmPendingIActivity activity;

	ScrollToTopTask(OcrmPendingIActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollView.scrollTo(0, 0);
	}
}
