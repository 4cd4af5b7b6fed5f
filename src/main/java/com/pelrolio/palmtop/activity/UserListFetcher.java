package com.pelrolio.palmtop.activity;

import com.pelrolio.palmtop.net.ApiRequest;

/** Loads the people who can be named checker on the handling sheet (PMS/FailOrder/GetInspected). */
class UserListFetcher implements Runnable {
	private final PmsPunishSheetActivity activity;

	UserListFetcher(PmsPunishSheetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.userListJson = ApiRequest.send(activity, null, "PMS/FailOrder/GetInspected",
				"ID", activity.sheetId == null ? "" : activity.sheetId, "CategoryID", activity.categoryId == null ? "" : activity.categoryId);
		activity.handler.sendEmptyMessage(1);
	}
}
