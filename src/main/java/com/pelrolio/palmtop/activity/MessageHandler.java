/*
 * Routes main-thread messages for the check screen by their what code, or, when built for the BHG
 * create screen, hands every message to a BhgdHandler instead. NOTICE shows msg.obj as a toast,
 * UPLOADED goes to the upload handling, and anything else closes the upload dialog and handles the
 * submit reply.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** Professional/general check screen: SUBMITTED = the check was sent, UPLOADED = an attachment answered, NOTICE = a form message to show. */
class MessageHandler extends Handler {
	static final int SUBMITTED = 0;
	static final int UPLOADED = 1;
	static final int NOTICE = 7;
	private final PmsPendingSortCheckDetailBActivity activity;
	/**
	 * Set only by the PMSBHGCreateActivity constructor; when it is non-null, activity is null and
	 * this handler does nothing itself.
	 */
	private Handler other;

	MessageHandler(PMSBHGCreateActivity activity) {
		this.activity = null;
		this.other = new BhgdHandler(activity);
	}

	MessageHandler(PmsPendingSortCheckDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (other != null) {
			other.handleMessage(msg);
			return;
		}
		try {
			if (msg.what == NOTICE) {
				CommonUtils.showToast(activity, String.valueOf(msg.obj));
			} else if (msg.what == UPLOADED) {
				activity.handleUploadResult();
			} else {
				activity.uploadHelper.dismiss();
				activity.handleSubmitResult();
			}
		} catch (JSONException e) {
			activity.uploadHelper.dismiss();
			e.printStackTrace();
		}
	}
}
