/*
 * Starts the question form from the question-and-history screen with an intent that carries no
 * extras.
 */
package com.pelrolio.palmtop.activity.v2;

import android.content.Intent;
import android.view.View;

/** Opens an empty inspection-question form (it gets a new draft key). */
class CreateClickListener implements View.OnClickListener {
	private final PmsCreatQuestionAndHistoryActivity activity;

	CreateClickListener(PmsCreatQuestionAndHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The target is named by a string made of the history screen's package plus the form's
		// class name, so both classes must stay in the same package.
		intent.setClassName(activity, PmsCreatQuestionAndHistoryActivity.class.getPackage().getName() + ".PmsCreatQuestionActivity");
		activity.startActivity(intent);
	}
}
