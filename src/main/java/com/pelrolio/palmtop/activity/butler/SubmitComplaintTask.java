/*
 * Builds the complaint as one requestInfo object. It draws on the form's ids, text boxes, date,
 * night flag, source, evaluation, uploaded attachment ids and the handler picked in the dialog. It
 * then posts the object to the complaint service, keeps the reply as createResponse and signals
 * the UI handler with CREATED whether or not a reply came.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the complaint (new, or the edited one with its flow ids) with the picked handler and uploaded photos. */
class SubmitComplaintTask implements Runnable {
	private final ButlerCreateCustomerComplaintsActivity activity;

	SubmitComplaintTask(ButlerCreateCustomerComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			info.put("UserId", activity.userId);
			// For a new complaint, null ids are sent as empty strings, so the Id and flow keys are
			// always present in the body.
			info.put("Id", activity.complaintId == null ? "" : activity.complaintId);
			info.put("WorkId", activity.workId == null ? "" : activity.workId);
			info.put("FlowId", activity.flowId == null ? "" : activity.flowId);
			info.put("NodeId", activity.nodeId == null ? "" : activity.nodeId);
			info.put("FId", activity.fId == null ? "" : activity.fId);
			// ProjectId, HouseId and CustomerId are put as they are, and with org.json a null
			// value removes its key instead of sending it.
			info.put("ProjectId", activity.projectId);
			info.put("HouseId", activity.houseId);
			info.put("CustomerId", activity.customerId);
			// The text boxes are sent untrimmed, exactly as typed.
			info.put("CustomerName", activity.nameEt.getText().toString());
			info.put("Phone", activity.phoneEt.getText().toString());
			info.put("Title", activity.titleEt.getText().toString());
			info.put("Content", activity.contentEt.getText().toString());
			// The date is sent exactly as the text view shows it.
			info.put("ReceptorTime", activity.dateTv.getText().toString());
			info.put("IsNight", activity.isNight);
			info.put("Source", activity.sourceId);
			info.put("Evaluate", activity.evaluationId == null ? "" : activity.evaluationId);
			// The picked handler id is the tag on the dialog's list view, so handlerDialog must
			// exist by now. With no tag, an empty ExecutorId is sent.
			Object handler = activity.handlerDialog.getWindow().findViewById(R.id.dialog_util_lv).getTag();
			info.put("ExecutorId", handler == null ? "" : handler);
			// Only the ids of photos already uploaded travel in this request, not the images
			// themselves.
			info.put("Attachments", activity.attachmentIdArray);
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.createResponse = new ApiRequest("OCRM/ButlerOrder/CRM_CreateComplaintOrder", body.toString(), activity).execute();
		activity.uiHandler.sendEmptyMessage(UiHandler.CREATED);
	}
}
