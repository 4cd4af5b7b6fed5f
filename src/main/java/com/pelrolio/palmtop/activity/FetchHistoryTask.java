package com.pelrolio.palmtop.activity;

/** Loads the images earlier steps attached to the repair order, once the screen opens. */
class FetchHistoryTask extends FetchImageListTask {
	FetchHistoryTask(OcrmPendingCActivity activity) {
		super(activity);
	}
}
