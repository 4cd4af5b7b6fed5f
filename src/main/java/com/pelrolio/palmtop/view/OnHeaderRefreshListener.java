package com.pelrolio.palmtop.view;

/** Told when a PullToRefreshView is pulled down at its top (reload from the first page). */
public interface OnHeaderRefreshListener {
	void onHeaderRefresh(PullToRefreshView view);
}
