package com.pelrolio.palmtop.activity.butler;

import android.widget.ListView;

import com.pelrolio.palmtop.view.pulltorefreshlistview.PullToRefreshBase;

/** Pulling the list asks for the next page (rows are only ever appended). */
class ThumbsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final ButlerThumbsListActivity activity;

	ThumbsRefreshListener(ButlerThumbsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.listView.setEnabled(false);
		activity.loadData();
	}
}
