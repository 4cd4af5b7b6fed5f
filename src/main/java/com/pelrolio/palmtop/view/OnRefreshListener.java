package com.pelrolio.palmtop.view;

/** Told when the user pulls a RefreshListView down far enough to reload it. */
public interface OnRefreshListener {
	void onRefresh();
}
