/*
 * Returns the trimmed check log, with the ids and position it arrived with, to the screen that
 * opened this one, then closes.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.view.View;

/** Saves the check log typed in and hands it back ("CheckLog", "checkId", "parentID", "pos"). */
class PendingSortDetailBButtonClickListener implements View.OnClickListener {
	private final PmsPendingSortlvDetailBActivity activity;

	PendingSortDetailBButtonClickListener(PmsPendingSortlvDetailBActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("CheckLog", activity.editText.getText().toString().trim());
		data.putExtra("checkId", activity.checkId);
		data.putExtra("parentID", activity.parentId);
		// The ids and list position are passed back unchanged alongside the log.
		data.putExtra("pos", activity.pos);
		activity.setResult(PmsPendingSortlvDetailBActivity.RESULT_OK, data);
		activity.finish();
	}
}
