package com.pelrolio.palmtop.activity;

/** Uploads the attachment at uploadIndex. */
class UploadLoopRunnable extends BhgdRequest {
	UploadLoopRunnable(PMSBHGCreateActivity activity) {
		super(activity, BhgdHandler.UPLOADED);
	}
}
