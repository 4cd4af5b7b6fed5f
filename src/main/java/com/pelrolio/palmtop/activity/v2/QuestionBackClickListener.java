package com.pelrolio.palmtop.activity.v2;

import android.app.Activity;
import android.view.View;

/** The title bar's back button: closes the screen. */
class QuestionBackClickListener implements View.OnClickListener {
	private final Activity activity;

	QuestionBackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
