/*
 * One runnable serves four server calls. The kind given at construction picks the endpoint, the
 * reply field it fills on the activity, and the message code posted when done, since the kinds
 * reuse the handler's codes. It runs on a worker thread and reads the form's views directly.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** The work-order form's calls: each sends the user's id and the given (name, value) pairs, and posts its reply kind. */
class PmsCreateWorkRequest implements Runnable {
	private final PmsCreatWorkActivity activity;
	private final int kind;

	PmsCreateWorkRequest(PmsCreatWorkActivity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	/**
	 * Adds the user id to the body and posts it; a failed put still sends the rest.
	 */
	private String send(String path, JSONObject body) {
		try {
			body.put("UserId", activity.userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ApiRequest(path, body.toString(), activity).execute();
	}

	@Override
	public void run() {
		try {
			switch (kind) {
				case PmsCreateWorkHandler.OBJECTS:
					activity.queryResultJson = send("PMS/DistributeOrder/ObjectQuery", new JSONObject().put("ManageId", activity.manageId)
							.put("Keyword", activity.questionEdit.getText().toString().trim()));
					break;
				case PmsCreateWorkHandler.PRINCIPALS:
					activity.principalResultJson = send("PMS/DistributeOrder/GetOrderPrincipals", new JSONObject()
							.put("ManageId", activity.manageId).put("CategoryId", activity.categoryId).put("ObjectId", activity.objectId));
					break;
				case PmsCreateWorkHandler.UPLOADED:
					// Uploads only the file at the current upload index.
					activity.uploadResultJson = ApiRequest.uploadAttachment(activity, activity.userId, String.valueOf(activity.attachFiles.get(activity.uploadIndex)));
					break;
				// Any other kind, SUBMITTED included, builds the create request; the principal is
				// the picker's choice if a picker exists, else the stored executor id.
				default:
					JSONObject info = new JSONObject().put("OwnerUnitID", activity.manageId).put("Subject", activity.categoryId)
							.put("ObjectID", activity.objectId).put("Position", activity.positionEdit.getText().toString())
							.put("QuestionDesc", activity.descEdit.getText().toString())
							.put("PrincipalID", activity.executorPicker == null ? activity.executorId : activity.executorPicker.getSelectedId())
							.put("AttachFiles", activity.attachArray == null ? new org.json.JSONArray() : activity.attachArray);
					activity.createResultJson = send("PMS/DistributeOrder/Create", new JSONObject().put("distributeorderInfo", info));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Posted even after a JSON error, so the handler still runs for this kind.
		activity.uiHandler.sendEmptyMessage(kind);
	}
}
