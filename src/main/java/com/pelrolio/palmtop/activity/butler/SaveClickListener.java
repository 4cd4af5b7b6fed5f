package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** Save: once the form is valid, the declaration is sent without handing it to anyone yet. */
class SaveClickListener implements View.OnClickListener {
	private final ButlerCreateDecorationDeclarationActivity activity;

	SaveClickListener(ButlerCreateDecorationDeclarationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateInput()) return;
		activity.executorDialog = null;
		activity.progressHelper.show();
		activity.submitRequest();
	}
}
