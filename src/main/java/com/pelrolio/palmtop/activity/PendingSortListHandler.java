/*
 * Runs on the UI thread once a list request ends: it first clears the loading dialog and the
 * pull-to-refresh state, then calls the activity's parser for the kind of order the message code
 * names.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

import org.json.JSONException;

/** Hands the order list's replies to the screen's parser of that kind. */
class PendingSortListHandler extends Handler {
	static final int REGULAR = 1, INSPECT = 2, QUALITY = 3, SERVICE = 4, DAILY = 5, OBJECT = 6;
	private final PmsPendingSortListActivity activity;

	PendingSortListHandler(PmsPendingSortListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingDialog.dismiss();
		activity.listView.onRefreshComplete();
		try {
			switch (msg.what) {
				case REGULAR:
					activity.parseRegularOrders();
					break;
				case INSPECT:
					activity.parseInspectOrders();
					break;
				case QUALITY:
					activity.parseQualityOrders();
					break;
				case SERVICE:
					activity.parseServiceOrders();
					break;
				case DAILY:
					activity.parseDailyOrders();
					break;
				case OBJECT:
					// OBJECT parses nothing; it only tells the user the permission is missing.
					activity.showNoPermission();
					break;
				default:
					// Unknown codes still stop the spinner and the refresh.
					break;
			}
		} catch (JSONException e) {
			CommonUtils.showToast(activity, "数据解析失败");
		}
	}
}
