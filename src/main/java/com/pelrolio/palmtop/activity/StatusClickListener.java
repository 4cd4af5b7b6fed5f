/*
 * The first tap builds a ValueSelector over statusList and statusTv and stores it in
 * imagePickerTemp. That tap and every later one are then handled by the stored selector.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

import com.pelrolio.palmtop.util.ValueSelector;

/** The repair state field: picks a state from the dictionary list. */
class StatusClickListener implements View.OnClickListener {
	private final OcrmPendingCActivity activity;

	StatusClickListener(OcrmPendingCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.imagePickerTemp == null) {
			activity.imagePickerTemp = new ValueSelector(activity, v, activity.statusTv, activity.statusList);
		}
		activity.imagePickerTemp.onClick(v);
	}
}
