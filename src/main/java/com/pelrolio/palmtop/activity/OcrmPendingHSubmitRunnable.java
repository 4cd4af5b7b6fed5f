/*
 * Worker-thread step that posts the rectification. It sends the record id, the trimmed situation
 * text, the confirm date and the registration time as shown, and the attachment ids collected in
 * uploadedImageIds. Then it signals SUBMITTED.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Sends the rectification: what was done, the rectification date and the uploaded photo ids. */
class OcrmPendingHSubmitRunnable implements Runnable {
	private final OcrmPendingHActivity activity;

	OcrmPendingHSubmitRunnable(OcrmPendingHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.submitResponse = ApiRequest.send(activity, activity.userId, "OCRM/Violation/CRM_SubmitRectification",
				"Id", activity.recordId, "CorrectSituation", activity.correctSituationEdit.getText().toString().trim(),
				"ConfirmDate", activity.confirmDateView.getText().toString(), "RegTime", activity.regTimeView.getText().toString(),
				"Attachments", activity.uploadedImageIds);
		activity.handler.sendEmptyMessage(OcrmPendingHHandler.SUBMITTED);
	}
}
