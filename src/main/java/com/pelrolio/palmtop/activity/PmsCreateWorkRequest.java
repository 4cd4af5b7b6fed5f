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
		PmsCreatWorkActivity a = activity;
		try {
			switch (kind) {
				case PmsCreateWorkHandler.OBJECTS:
					a.queryResultJson = send("PMS/DistributeOrder/ObjectQuery", new JSONObject().put("ManageId", a.manageId)
							.put("Keyword", a.questionEdit.getText().toString().trim()));
					break;
				case PmsCreateWorkHandler.PRINCIPALS:
					a.principalResultJson = send("PMS/DistributeOrder/GetOrderPrincipals", new JSONObject()
							.put("ManageId", a.manageId).put("CategoryId", a.categoryId).put("ObjectId", a.objectId));
					break;
				case PmsCreateWorkHandler.UPLOADED:
					a.uploadResultJson = ApiRequest.uploadAttachment(a, a.userId, String.valueOf(a.attachFiles.get(a.uploadIndex)));
					break;
				default:
					JSONObject info = new JSONObject().put("OwnerUnitID", a.manageId).put("Subject", a.categoryId)
							.put("ObjectID", a.objectId).put("Position", a.positionEdit.getText().toString())
							.put("QuestionDesc", a.descEdit.getText().toString())
							.put("PrincipalID", a.executorPicker == null ? a.executorId : a.executorPicker.getSelectedId())
							.put("AttachFiles", a.attachArray == null ? new org.json.JSONArray() : a.attachArray);
					a.createResultJson = send("PMS/DistributeOrder/Create", new JSONObject().put("distributeorderInfo", info));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		a.uiHandler.sendEmptyMessage(kind);
	}
}
