package com.pelrolio.palmtop.activity;

/** Sends the sheet of the chosen kind with its uploaded attachments. */
class CreateRunnable extends BhgdRequest {
	CreateRunnable(PMSBHGCreateActivity activity) {
		super(activity, BhgdHandler.CREATED);
	}
}
