/*
 * Forwards a tap to the repair screen's showAddMaterialDialog and keeps no state of its own.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** The add-material button: opens the material form. */
class AddMaterialClickListener implements View.OnClickListener {
	private final OcrmPendingCActivity activity;

	AddMaterialClickListener(OcrmPendingCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showAddMaterialDialog();
	}
}
