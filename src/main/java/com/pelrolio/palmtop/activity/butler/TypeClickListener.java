package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** The decoration-type field of the new declaration: pick one of the dictionary's types. */
class TypeClickListener implements View.OnClickListener {
	private final ButlerCreateDecorationDeclarationActivity activity;

	TypeClickListener(ButlerCreateDecorationDeclarationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ButlerDictPicker.pick(activity, activity.decorationTypes, activity.typeTv, id -> activity.decorationTypeId = id);
	}
}
