/*
 * Dispatches the warranty-record form's replies by code. The project list arrives ready-made in
 * the message. The other codes make the form parse the responses it has already stored. Any
 * JSONException from those handlers is logged and shown as a toast.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import java.util.List;

import org.json.JSONException;

/** The warranty-record form's replies, by kind. */
class ActivityHandler5 extends Handler {
	static final int PROJECTS = 1, USERS = 2, JS_UNITS = 3, ACCEPT_MEN = 4, WARRANTY_UNITS = 5, WARRANTY_USERS = 6, SAVED = 7;
	private final PmsCreateGCWBActivity activity;

	ActivityHandler5(PmsCreateGCWBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case PROJECTS:
					// A null list leaves the spinner as it was, but the question count is still
					// refreshed below.
					if (msg.obj != null) {
						activity.projectSpinner.setDataSource((List) msg.obj);
						// Picks the first project only when nothing is selected yet, so a reload
						// keeps the user's earlier choice.
						if (CommonUtils.isEmpty(activity.projectSpinner.getSelectValue())) activity.projectSpinner.selectItem(0);
					}
					activity.updateQuestionCount();
					break;
				case USERS: activity.handleUserList(); break;
				case JS_UNITS: activity.handleJsUnitList(); break;
				case ACCEPT_MEN: activity.handleAcceptManList(); break;
				case WARRANTY_UNITS: activity.handleWarrantyUnitList(); break;
				case WARRANTY_USERS: activity.handleWarrantyUserList(); break;
				case SAVED: activity.handleSaveResult(); break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			CommonUtils.showToast(activity, "数据解析错误");
		}
	}
}
