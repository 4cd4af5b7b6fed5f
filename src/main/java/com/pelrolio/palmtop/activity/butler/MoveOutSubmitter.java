package com.pelrolio.palmtop.activity.butler;

import com.pelrolio.palmtop.net.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** Confirms the pending move-out with the form's values; the reply goes to the handler as SUBMIT. */
class MoveOutSubmitter implements Runnable {
	private final ButlerPendingMoveOutActivity activity;

	MoveOutSubmitter(ButlerPendingMoveOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject body = new JSONObject();
		JSONObject info = new JSONObject();
		try {
			info.put("UserId", activity.getLoginUserId());
			info.put("OrderId", activity.pendingWork.getOrderId());
			info.put("MoveOwner", activity.moveOwnerView.getText().toString());
			info.put("OwnerContact", activity.ownerContactView.getText().toString());
			info.put("OwnerID", activity.ownerIdView.getText().toString());
			info.put("MoveTime", activity.moveTimeView.getText().toString());
			info.put("CarNumber", activity.carNumberView.getText().toString());
			info.put("FeeMemo", activity.feeMemoView.getText().toString());
			info.put("GoodsList", activity.goodsListView.getText().toString());
			body.put("requestInfo", info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String response = new ApiRequest("OCRM/ButlerOrder/CRM_ConfirmMoveOut", body.toString(), activity).execute();
		activity.handler.obtainMessage(MoveOutHandler.SUBMIT, response).sendToTarget();
	}
}
