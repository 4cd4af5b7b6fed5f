package com.pelrolio.palmtop.activity;

/** 完工 once the photos are uploaded: sends the deal with their file ids (attachmentJsonArray). */
class UploadAttachmentTask2 implements Runnable {
	private final PmsPendingSortAcceptDetailActivity activity;

	UploadAttachmentTask2(PmsPendingSortAcceptDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new SaveTask(activity).run();
	}
}
