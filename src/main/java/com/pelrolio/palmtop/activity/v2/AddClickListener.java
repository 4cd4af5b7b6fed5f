/*
 * On each click, asks the question form to load its related objects again; nothing else happens
 * here.
 */
package com.pelrolio.palmtop.activity.v2;

import android.view.View;

/** Searches again with the typed text. */
class AddClickListener implements View.OnClickListener {
	private final PmsCreatQuestionActivity activity;

	AddClickListener(PmsCreatQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadRelatedObjects();
	}
}
