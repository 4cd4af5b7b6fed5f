/*
 * Starts PmsHistoryListActivity with a bare intent that carries no extras from the detail screen.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.view.View;

/** 历史: opens the user's history orders. */
class HistoryClickListener implements View.OnClickListener {
	private final PmsPendingSortAcceptDetailActivity activity;

	HistoryClickListener(PmsPendingSortAcceptDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, PmsHistoryListActivity.class));
	}
}
