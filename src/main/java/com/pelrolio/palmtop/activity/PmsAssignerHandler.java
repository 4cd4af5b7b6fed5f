/*
 * Receives the three worker replies on the UI thread; each message first closes the loading
 * dialog, then the matching result method parses the stored reply.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** Hands the assigner's replies (suppliers, executors, assignment) to the screen. */
class PmsAssignerHandler extends Handler {
	static final int SUPPLIERS = 1, EXECUTORS = 2, ASSIGNED = 3;
	private final PmsAssignerActivity activity;

	PmsAssignerHandler(PmsAssignerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingDialog.dismiss();
		try {
			switch (msg.what) {
				case SUPPLIERS:
					activity.handleSuppliersResult();
					break;
				case EXECUTORS:
					activity.handleExecutorsResult();
					break;
				case ASSIGNED:
					activity.handleAssignResult();
					break;
				default:
					// Unknown codes only close the dialog.
					break;
			}
		} catch (JSONException e) {
			CommonUtils.showToast(activity, "数据解析失败");
		}
	}
}
