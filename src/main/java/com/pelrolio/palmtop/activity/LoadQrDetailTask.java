package com.pelrolio.palmtop.activity;

/** The first load after the code was scanned: the house's maintenance content. */
class LoadQrDetailTask extends FetchContentTask {

	LoadQrDetailTask(OcrmPendingJActivity activity) {
		super(activity);
	}
}
