/*
 * Builds the inquiry order as a flat JSON body, posts it, keeps the reply in createResponse, and
 * signals CREATED to CreateWorkHandler.
 */
package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the filled-in inquiry order. */
class CreateWorkOrderTask implements Runnable {
	private final OcrmCreatWorkTypeAActivity activity;

	CreateWorkOrderTask(OcrmCreatWorkTypeAActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		// Text fields are sent untrimmed. A JSONException stops filling at that key, but the
		// request is still sent with what was added.
		try {
			body.put("UserId", activity.userId);
			body.put("ProjectId", activity.projectId);
			body.put("HouseId", activity.houseId);
			body.put("OwnerId", activity.ownerId);
			body.put("OwnerName", activity.ownerNameEdit.getText().toString());
			body.put("Phone", activity.phoneEdit.getText().toString());
			body.put("Content", activity.contentEdit.getText().toString());
			body.put("Answer", activity.answerEdit.getText().toString());
			body.put("Source", activity.sourceId);
			body.put("InquiryType", activity.inquiryTypeId);
			// True only when ocrm_creat_work_type_a_rba is the checked button. With nothing
			// checked the group returns -1, so Answered is false.
			body.put("Answered", activity.typeRadioGroup.getCheckedRadioButtonId() == com.pelrolio.palmtop.R.id.ocrm_creat_work_type_a_rba);
			// The executor ID is kept in the tag of the btn_a view; when no tag is set, an empty
			// string is sent.
			Object executor = activity.findViewById(com.pelrolio.palmtop.R.id.ocrm_creat_work_type_a_btn_a).getTag();
			body.put("ExecutorId", executor == null ? "" : executor);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.createResponse = new ApiRequest("OCRM/Order/CRM_CreateInquiryOrder", body.toString(), activity).execute();
		activity.handler.sendEmptyMessage(CreateWorkHandler.CREATED);
	}
}
