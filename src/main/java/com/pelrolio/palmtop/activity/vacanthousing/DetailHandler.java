package com.pelrolio.palmtop.activity.vacanthousing;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replies for the push message screen: AUTH (the user may handle the order, then its detail is loaded) and
 * DETAIL (the order's data and status, then its work screen opens). A refusal or failure shows why and closes.
 */
class DetailHandler extends Handler {
	static final int AUTH = 0, DETAIL = 1;
	private final PushInfoGetDetail activity;

	DetailHandler(PushInfoGetDetail activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String response = msg.what == AUTH ? activity.authResult : (String) msg.obj;
		try {
			JSONObject json = response == null ? null : new JSONObject(response);
			if (json == null || !json.getBoolean("Result")) {
				activity.resultMessage = json == null ? "工单信息获取失败，稍后重试" : json.optString("Message", "无权处理该工单");
				fail();
				return;
			}
			if (msg.what == AUTH) {
				activity.loadDetail();
				return;
			}
			JSONObject data = json.getJSONObject("Data");
			activity.detailJson = data.toString();
			String status = data.optString("StatusID", data.optString("RecordStatusID", data.optString("Status", "")));
			String code = activity.getStatusCode(status);
			activity.recordStatus = CommonUtils.isEmpty(code) ? status : code;
			activity.loading.dismiss();
			activity.openDetailActivity();
			activity.finish();
		} catch (JSONException e) {
			activity.resultMessage = "工单信息解析失败";
			fail();
		}
	}

	private void fail() {
		activity.loading.dismiss();
		CommonUtils.showToast(activity, activity.resultMessage);
		activity.finish();
	}
}
