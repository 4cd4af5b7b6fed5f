/*
 * Reads each reply on the form's side. The message's what says which stored reply is waiting, and
 * the matching handle method on the form does the work.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** The unqualified-sheet form's replies, by kind; the loading dialog goes once a list or the sheet's answer is in. */
class BhgdHandler extends Handler {
	static final int USERS = 1, NICKNAMES = 2, SUPPLIERS = 3, PROBLEM_TYPES = 4, CONTRACT_TYPES = 5, UPLOADED = 6, CREATED = 7;
	private final PMSBHGCreateActivity activity;

	BhgdHandler(PMSBHGCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			// Upload replies leave the loading dialog open. Every other kind closes it before its
			// result is read.
			if (msg.what != UPLOADED) activity.loadingHelper.dismiss();
			switch (msg.what) {
				case USERS: activity.handleUserResult(); break;
				case NICKNAMES: activity.handleNicknameResult(); break;
				case SUPPLIERS: activity.handleSupplierResult(); break;
				case PROBLEM_TYPES: activity.handleProblemTypeResult(); break;
				case CONTRACT_TYPES: activity.handleContractTypeResult(); break;
				case UPLOADED: activity.handleUploadResult(); break;
				case CREATED: activity.handleCreateResult(); break;
			}
		} catch (JSONException e) {
			activity.loadingHelper.dismiss();
			CommonUtils.showToast(activity, "数据解析错误");
		}
	}
}
