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
		PMSBHGCreateActivity a = activity;
		try {
			if (msg.what != UPLOADED) a.loadingHelper.dismiss();
			switch (msg.what) {
				case USERS: a.handleUserResult(); break;
				case NICKNAMES: a.handleNicknameResult(); break;
				case SUPPLIERS: a.handleSupplierResult(); break;
				case PROBLEM_TYPES: a.handleProblemTypeResult(); break;
				case CONTRACT_TYPES: a.handleContractTypeResult(); break;
				case UPLOADED: a.handleUploadResult(); break;
				case CREATED: a.handleCreateResult(); break;
			}
		} catch (JSONException e) {
			a.loadingHelper.dismiss();
			CommonUtils.showToast(a, "数据解析错误");
		}
	}
}
