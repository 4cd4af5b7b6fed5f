/*
 * Opens the clearing-way picker on either declaration form; the cast reaches that form's clearWays
 * and clearWayTv, and the callback stores the chosen id in its clearWayId.
 */
package com.pelrolio.palmtop.activity.butler;

import android.app.Activity;
import android.view.View;

/** The clearing-way field of the declaration forms: pick one of the dictionary's ways. */
class ClearWayClickListener implements View.OnClickListener {
	private final Activity activity;

	ClearWayClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity instanceof ButlerCreateDecorationDeclarationActivity) {
			final ButlerCreateDecorationDeclarationActivity a = (ButlerCreateDecorationDeclarationActivity) activity;
			ButlerDictPicker.pick(a, a.clearWays, a.clearWayTv, id -> a.clearWayId = id);
		} else {
			final ButlerPendingDecorationDeclarationActivity a = (ButlerPendingDecorationDeclarationActivity) activity;
			ButlerDictPicker.pick(a, a.clearWays, a.clearWayTv, id -> a.clearWayId = id);
		}
	}
}
