package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** Results for the move-out screens: DETAIL fills the pending form, SUBMIT confirms and closes it. */
class MoveOutHandler extends Handler {
	static final int DETAIL = 0;
	static final int SUBMIT = 1;
	private final ButlerBaseActivity activity;

	/** For the pending screen (confirm) and the create screen (new registration). */
	MoveOutHandler(ButlerBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.loadingHelper != null) {
			activity.loadingHelper.dismiss();
		}
		if (msg.what == DETAIL) {
			((ButlerPendingMoveOutActivity) activity).fillDetail(msg.obj);
			return;
		}
		if (msg.obj == null) {
			CommonUtils.showToast(activity, "提交失败");
			return;
		}
		try {
			JSONObject response = new JSONObject(msg.obj.toString());
			if (response.getBoolean("Result")) {
				CommonUtils.showToast(activity, "提交成功");
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else {
				CommonUtils.showToast(activity, response.getString("Message"));
			}
		} catch (JSONException e) {
			CommonUtils.showToast(activity, "提交失败");
		}
	}
}
