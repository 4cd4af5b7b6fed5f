/*
 * After each page reply, hides the indicator, lets the screen append rows and ends any
 * pull-to-refresh. When rows were added, it moves pageIndex and the Created_Time cursor forward
 * for the next load.
 */
package com.pelrolio.palmtop.activity.butler;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

/** Appends a fetched page and moves the cursor past its last row. */
class ThumbsListHandler extends Handler {
	private final ButlerThumbsListActivity activity;

	ThumbsListHandler(ButlerThumbsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loader.dismiss();
		// The size is taken before showList so growth can be seen. For example, 20 rows becoming
		// 30 advances the page; an empty page leaves both unchanged.
		int before = activity.thumbs.size();
		activity.showList();
		if (activity.listView.isRefreshing()) activity.listView.onRefreshComplete();
		if (activity.thumbs.size() > before) {
			activity.pageIndex++;
			activity.pageCursor = (String) ((Map) activity.thumbs.get(activity.thumbs.size() - 1)).get("Created_Time");
		}
	}
}
