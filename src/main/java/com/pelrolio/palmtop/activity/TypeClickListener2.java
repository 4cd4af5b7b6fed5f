/*
 * Forwards a tap on the violation type field to the activity, which shows the type popup anchored
 * at the tapped view.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** Opens the violation form's violation type drop-down. */
class TypeClickListener2 implements View.OnClickListener {
	private final OcrmCreatWorkTypeHActivity activity;

	TypeClickListener2(OcrmCreatWorkTypeHActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showTypePopup(v);
	}
}
