package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

/** "New sheet" on the drafts list: opens an empty unqualified-sheet form under a new draft key. */
class HistoryCreateWorkClickListener implements View.OnClickListener {
	private final PMSCreatWorkHistoryBHGDActivity activity;

	HistoryCreateWorkClickListener(PMSCreatWorkHistoryBHGDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, PMSBHGCreateActivity.class)
				.putExtra("cache_key", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())));
	}
}
