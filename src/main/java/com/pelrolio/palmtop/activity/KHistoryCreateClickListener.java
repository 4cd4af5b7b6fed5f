package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.view.View;

/** "New reading" on the drafts list: opens an empty meter-reading form under the same title. */
class KHistoryCreateClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeKHistoryActivity activity;

	KHistoryCreateClickListener(OcrmCreatWorkTypeKHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OcrmCreatWorkTypeKActivity.class);
		intent.putExtra("name", activity.workName);
		activity.startActivity(intent);
	}
}
