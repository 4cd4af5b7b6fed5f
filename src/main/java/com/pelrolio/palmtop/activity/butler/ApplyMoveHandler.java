/*
 * Runs on the looper of the thread that created it and serves two kinds of screen. With a history
 * screen it hides the loading dialog and redraws the detail. With a form screen it passes DETAIL
 * replies to the pending screen and turns a SUBMIT reply into a toast, closing the screen with
 * RESULT_OK on success.
 */
package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** Shows the loaded move-in application; for the pending screen also takes the confirmation's reply. */
class ApplyMoveHandler extends Handler {
	static final int DETAIL = 0;
	static final int SUBMIT = 1;
	private final ButlerHistoryApplyMoveActivity activity;
	private final BaseFormActivity pending;

	ApplyMoveHandler(ButlerHistoryApplyMoveActivity activity) {
		this.activity = activity;
		this.pending = null;
	}

	/** For the pending screen (confirm) and the create screen (new registration). */
	ApplyMoveHandler(BaseFormActivity pending) {
		this.activity = null;
		this.pending = pending;
	}

	@Override
	public void handleMessage(Message msg) {
		// The history screen ignores msg.what, because ApplyMoveLoadTask stores the reply in
		// orderJson before it sends the message.
		if (activity != null) {
			if (activity.loadingHelper != null) activity.loadingHelper.dismiss();
			activity.showDetail();
			return;
		}
		// The cast requires a pending screen, which is the screen ApplyMoveDetailLoader posts
		// from.
		if (msg.what == DETAIL) {
			((ButlerPendingApplyMoveActivity) pending).onDetailResult(msg.obj);
			return;
		}
		if (pending.loadingHelper != null) pending.loadingHelper.dismiss();
		try {
			// A reply such as {"Result":false,"Message":"…"} shows the server's message;
			// unparsable text or a missing key ends in the catch and shows the generic failure
			// toast.
			JSONObject response = msg.obj == null ? null : new JSONObject(msg.obj.toString());
			if (response == null) {
				CommonUtils.showToast(pending, "提交失败");
			} else if (response.getBoolean("Result")) {
				CommonUtils.showToast(pending, "提交成功");
				pending.setResult(Activity.RESULT_OK);
				pending.finish();
			} else {
				CommonUtils.showToast(pending, response.getString("Message"));
			}
		} catch (JSONException e) {
			CommonUtils.showToast(pending, "提交失败");
		}
	}
}
