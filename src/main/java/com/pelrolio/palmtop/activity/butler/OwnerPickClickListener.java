/*
 * A tap on the complaint form's owner field calls the activity's showOwnerPopup, passing the
 * tapped view along.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** Opens the owners of the chosen house. */
class OwnerPickClickListener implements View.OnClickListener {
	private final ButlerCreateCustomerComplaintsActivity activity;

	OwnerPickClickListener(ButlerCreateCustomerComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showOwnerPopup(v);
	}
}
