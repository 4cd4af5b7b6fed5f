package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Confirms the pending move-in application with the form's values; the reply goes to the handler as SUBMIT. */
class ApplyMoveCommitTask implements Runnable {
	private final ButlerPendingApplyMoveActivity activity;

	ApplyMoveCommitTask(ButlerPendingApplyMoveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			info.put("UserId", activity.getLoginUserId());
			info.put("OrderId", activity.butlerWork.getOrderId());
			info.put("MoveTime", activity.moveTimeText.getText().toString());
			info.put("CarNumber", activity.carNumberText.getText().toString());
			info.put("FeeMemo", activity.feeMemoText.getText().toString());
			info.put("MoveType", activity.moveTypeSelectView.getValue() == null ? "" : activity.moveTypeSelectView.getValue());
			info.put("Assist", activity.assistText.getText().toString());
			info.put("MoveOwner", activity.moveOwnerText.getText().toString());
			info.put("OwnerPhone", activity.ownerPhoneText.getText().toString());
			info.put("GoodsList", activity.goodsListText.getText().toString());
			info.put("Comment", activity.commentText.getText().toString());
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String response = new ApiRequest("OCRM/ButlerOrder/CRM_ConfirmApplyMove", body.toString(), activity).execute();
		activity.handler.obtainMessage(ApplyMoveHandler.SUBMIT, response).sendToTarget();
	}
}
