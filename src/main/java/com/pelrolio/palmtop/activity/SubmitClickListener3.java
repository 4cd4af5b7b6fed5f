/*
 * Submit button for two screens. For PmsCreatWorkActivity it only forwards to
 * PmsCreateWorkSubmitClick. For the type E screen it checks the form, then shows loadingHelper and
 * loads the executors.
 */
package com.pelrolio.palmtop.activity;

import android.view.View;

/** The submit button: checks the form, then fetches the receivers to choose from. */
class SubmitClickListener3 implements View.OnClickListener {
	private final OcrmCreatWorkTypeEActivity activity;
	/**
	 * Non-null only for the PmsCreatWorkActivity constructor, where activity is null.
	 */
	private View.OnClickListener other;

	SubmitClickListener3(PmsCreatWorkActivity activity) {
		this.activity = null;
		this.other = new PmsCreateWorkSubmitClick(activity);
	}

	SubmitClickListener3(OcrmCreatWorkTypeEActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (other != null) {
			other.onClick(v);
			return;
		}
		// A true result from validateInput stops here, before any loading is shown.
		if (activity.validateInput()) return;
		activity.loadingHelper.show();
		activity.loadExecutors();
	}
}
