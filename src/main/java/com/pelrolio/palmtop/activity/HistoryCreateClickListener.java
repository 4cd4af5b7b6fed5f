package com.pelrolio.palmtop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** "New work order" on the drafts list: opens an empty work-order form. */
class HistoryCreateClickListener implements View.OnClickListener {
	private final Activity activity;

	HistoryCreateClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, PmsCreatWorkActivity.class));
	}
}
