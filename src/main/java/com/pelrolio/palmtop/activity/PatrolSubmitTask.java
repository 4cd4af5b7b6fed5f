/*
 * Last step of the patrol submit chain: on a worker thread it posts the register id, the typed
 * text and the photo ids gathered by the uploads, stores the reply and posts SUBMITTED.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Submits the patrol check: register id, inspection text and the uploaded photo ids. */
class PatrolSubmitTask implements Runnable {
	private final OcrmPendingFActivity activity;

	PatrolSubmitTask(OcrmPendingFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			JSONObject info = new JSONObject();
			info.put("UserId", activity.userId);
			info.put("PatrolRegisterId", activity.patrolRegisterId);
			info.put("InspectContent", activity.inspectContentEdit.getText().toString());
			// Holds the ids collected while uploading; it is empty when there were no photos.
			info.put("AttachmentIds", activity.uploadedIdArray);
			activity.submitResponse = new ApiRequest("OCRM/PatrolOrder/CRM_SubmitPatrolCheck", info.toString(), activity).execute();
		} catch (JSONException e) {
			activity.submitResponse = null;
		}
		activity.handler.sendEmptyMessage(OcrmPendingFHandler.SUBMITTED);
	}
}
