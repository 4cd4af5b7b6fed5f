/*
 * Main-thread end of the pending-list load. It closes the loading dialog, parses the reply, and
 * ends the pull-to-refresh state even when parsing fails.
 */
package com.pelrolio.palmtop.activity;

import android.os.Handler;
import android.os.Message;

import com.pelrolio.palmtop.util.CommonUtils;

/** Shows the pending list once it is loaded. */
class OcrmSortListHandler extends Handler {
	private final OcrmPendingSortListActivity activity;

	OcrmSortListHandler(OcrmPendingSortListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingDialog.dismiss();
		try {
			activity.handleListResponse();
		} catch (Exception e) {
			// Any exception shows the toast, not only JSON errors. The adapter is then refreshed
			// so the list redraws its current rows.
			CommonUtils.showToast(activity, "数据解析失败");
			if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
		}
		activity.listView.onRefreshComplete();
	}
}
