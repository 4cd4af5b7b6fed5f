package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

/** Uploads the form's photo at uploadIndex (base64) as an order attachment. */
class UploadAttachmentTask implements Runnable {
	private final ButlerCreateCustomerComplaintsActivity activity;
	private final ButlerCreateCustomerRepairActivity repair;

	UploadAttachmentTask(ButlerCreateCustomerComplaintsActivity activity) {
		this.activity = activity;
		this.repair = null;
	}

	/** For the repair form: its photo at uploadIndex; the reply goes to its handler. */
	UploadAttachmentTask(ButlerCreateCustomerRepairActivity repair) {
		this.activity = null;
		this.repair = repair;
	}

	@Override
	public void run() {
		if (repair != null) {
			repair.uploadResponse = ApiRequest.uploadAttachment(repair, repair.userId, String.valueOf(repair.attachments.get(repair.uploadIndex)));
			repair.handler.sendEmptyMessage(CreateHandler.UPLOADED);
			return;
		}
		activity.uploadResponse = ApiRequest.uploadAttachment(activity, activity.userId, String.valueOf(activity.attachments.get(activity.uploadIndex)));
		activity.uiHandler.sendEmptyMessage(UiHandler.UPLOADED);
	}
}
