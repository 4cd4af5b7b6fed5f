/*
 * Gathers the enquiry form on a worker thread into requestInfo: ids kept on the activity, texts
 * from the edit boxes, and the executor from the hand-over button's tag. It posts the result,
 * keeps the reply in submitResponse, and sends SUBMITTED so the handler reads the result.
 */
package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the filled-in enquiry as a butler order. */
class EnquirySubmitTask implements Runnable {
	private final ButlerCreateCustomerEnquiryActivity activity;

	EnquirySubmitTask(ButlerCreateCustomerEnquiryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			info.put("UserId", activity.currentUserId);
			info.put("ProjectId", activity.projectId);
			info.put("HouseId", activity.houseId);
			info.put("OwnerId", activity.ownerId);
			info.put("OwnerName", activity.ownerNameEdit.getText().toString());
			info.put("Phone", activity.phoneEdit.getText().toString());
			info.put("Content", activity.contentEdit.getText().toString());
			info.put("Source", activity.sourceId);
			info.put("InquiryType", activity.inquiryTypeId);
			// Only the first radio button counts as answered on the spot.
			boolean answered = activity.typeRadioGroup.getCheckedRadioButtonId() == R.id.ocrm_creat_work_type_a_rba;
			info.put("Answered", answered);
			// When not answered, Answered is false and Answer goes out as an empty string, so any
			// text left in the answer box is not sent.
			info.put("Answer", answered ? activity.answerEdit.getText().toString() : "");
			Object executor = activity.findViewById(R.id.ocrm_creat_work_type_a_btn_a).getTag();
			// An executor never picked leaves the tag null, so it is sent as an empty string and
			// the key stays in the body.
			info.put("ExecutorId", executor == null ? "" : executor);
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.submitResponse = new ApiRequest("OCRM/ButlerOrder/CRM_CreateInquiryOrder", body.toString(), activity).execute();
		activity.uiHandler.sendEmptyMessage(EnquiryHandler.SUBMITTED);
	}
}
