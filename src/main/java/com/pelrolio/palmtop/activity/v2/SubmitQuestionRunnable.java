/*
 * Builds the question body from every form field and the uploaded photo records and posts it to
 * the create endpoint. It stores the reply in createResponse and signals CREATED, so the handler
 * closes the loading dialog and reads the result.
 */
package com.pelrolio.palmtop.activity.v2;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the inspection question with the uploaded photos (pendingText). */
class SubmitQuestionRunnable implements Runnable {
	private final PmsCreatQuestionActivity activity;

	SubmitQuestionRunnable(PmsCreatQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		try {
			body.put("UserId", activity.userId);
			// A missing target becomes an empty string. The other picker values go in as returned,
			// and JSONObject.put removes a key whose value is null.
			body.put("TargetId", activity.targetSpinner.getSelectValue() == null ? "" : activity.targetSpinner.getSelectValue());
			body.put("TreeId", activity.treeId);
			body.put("RelatedObjectId", activity.relatedId);
			body.put("FaultKind", activity.faultKindSpinner.getSelectValue());
			body.put("FaultPhenomenon", activity.faultTypeSpinner.getSelectValue());
			body.put("QuestionProcess", activity.processSpinner.getSelectValue());
			body.put("InspectorId", activity.inspectorSpinner.getSelectValue());
			body.put("CheckDate", activity.dateText.getText().toString());
			body.put("Description", activity.descriptionEdit.getText().toString());
			// pendingText holds the JSONArray text from UploadCallback and is parsed back here;
			// when it is null, an empty array is sent.
			body.put("Attachments", activity.pendingText == null ? new org.json.JSONArray() : new org.json.JSONArray(activity.pendingText));
		} catch (JSONException e) {
			// A put or parse error is only logged, and the question is still sent with the keys
			// put so far.
			e.printStackTrace();
		}
		activity.createResponse = new ApiRequest("PMS/Question/CreateQuestion", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(QuestionHandler.CREATED);
	}
}
