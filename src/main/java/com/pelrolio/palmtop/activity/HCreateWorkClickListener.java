package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.view.View;

/** "New record" on the violation drafts list: opens an empty violation form under the same title. */
class HCreateWorkClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeHHistoryActivity activity;

	HCreateWorkClickListener(OcrmCreatWorkTypeHHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, OcrmCreatWorkTypeHActivity.class);
		intent.putExtra("name", activity.workName);
		activity.startActivity(intent);
	}
}
