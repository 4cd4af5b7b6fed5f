package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** The decoration-type field of the pending declaration: pick one of the dictionary's types. */
class DecorationTypeClickListener implements View.OnClickListener {
	private final ButlerPendingDecorationDeclarationActivity activity;

	DecorationTypeClickListener(ButlerPendingDecorationDeclarationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ButlerDictPicker.pick(activity, activity.decorationTypes, activity.decorationTypeTv, id -> activity.decorationTypeId = id);
	}
}
