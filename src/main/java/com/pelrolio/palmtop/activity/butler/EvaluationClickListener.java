/*
 * Opens the dictionary picker over evaluationList with evaluationTv as its target view. The
 * callback stores the picked id in the complaint form's evaluationId.
 */
package com.pelrolio.palmtop.activity.butler;

import android.view.View;

/** Picks the customer's evaluation from the dictionary. */
class EvaluationClickListener implements View.OnClickListener {
	private final ButlerCreateCustomerComplaintsActivity activity;

	EvaluationClickListener(ButlerCreateCustomerComplaintsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ButlerDictPicker.pick(activity, activity.evaluationList, activity.evaluationTv, new ButlerDictPicker.OnPicked() {
			@Override
			public void picked(String id) {
				activity.evaluationId = id;
			}
		});
	}
}
