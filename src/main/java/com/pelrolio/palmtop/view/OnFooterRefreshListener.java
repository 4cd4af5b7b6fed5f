package com.pelrolio.palmtop.view;

/** Told when a PullToRefreshView is pulled up at its end (load the next page). */
public interface OnFooterRefreshListener {
	void onFooterRefresh(PullToRefreshView view);
}
