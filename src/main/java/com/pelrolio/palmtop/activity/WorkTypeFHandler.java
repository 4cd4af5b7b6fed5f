/*
 * Handles only SUBMITTED: it stops the loading helper, re-enables the submit button, then reads
 * the reply from msg.obj. A null reply shows a connection error, Result true shows success and
 * closes the screen, and otherwise the server's Message is shown.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.R;
import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** Shows the result of sending the order: closes the screen when it was created. */
class WorkTypeFHandler extends Handler {
	static final int SUBMITTED = 1;
	private final OcrmCreatWorkTypeFActivity activity;

	WorkTypeFHandler(OcrmCreatWorkTypeFActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != SUBMITTED) return;
		activity.loadingHelper.dismiss();
		// Re-enabled before any outcome is known, so the user can send again after a failure or a
		// null reply.
		activity.findViewById(R.id.ocrm_creat_work_type_f_btn).setEnabled(true);
		String reply = (String) msg.obj;
		if (reply == null) {
			CommonUtils.showToast(activity, "与服务器连接异常");
			return;
		}
		try {
			JSONObject json = new JSONObject(reply);
			if (json.getBoolean("Result")) {
				CommonUtils.showToast(activity, "提交成功");
				activity.finish();
			} else {
				CommonUtils.showToast(activity, json.getString("Message"));
			}
		} catch (JSONException e) {
			CommonUtils.showToast(activity, "提交失败");
		}
	}
}
