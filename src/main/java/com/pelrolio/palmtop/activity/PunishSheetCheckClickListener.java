/*
 * Ties the punish-sheet check box to the punishment details: checked shows the layout, and
 * unchecked sets it to GONE so it takes no space on the form.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;
import android.widget.CompoundButton;

/** "Punish sheet" tick: shows or hides the punishment details. */
class PunishSheetCheckClickListener implements CompoundButton.OnCheckedChangeListener {
	private final PMSBHGCreateActivity activity;

	PunishSheetCheckClickListener(PMSBHGCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		activity.punishDetailLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
	}
}
