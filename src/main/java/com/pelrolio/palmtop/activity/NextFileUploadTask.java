package com.pelrolio.palmtop.activity;

/** Uploads the next photo once the one before it is stored. */
class NextFileUploadTask extends FileUploadTask {
	NextFileUploadTask(OcrmPendingBActivity activity) {
		super(activity);
	}
}
