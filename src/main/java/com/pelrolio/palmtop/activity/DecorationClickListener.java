/*
 * Passes taps on the violation form's decoration field to showDecorationPopup with the tapped
 * view; it does not check whether the list has items.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** Opens the violation form's decoration application drop-down. */
class DecorationClickListener implements View.OnClickListener {
	private final OcrmCreatWorkTypeHActivity activity;

	DecorationClickListener(OcrmCreatWorkTypeHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDecorationPopup(v);
	}
}
