package com.pelrolio.palmtop.activity;

import android.view.View;

/** Submit button: checks title and content, then sends (images first, if any). */
class FeedBackSubmitListener implements View.OnClickListener {
	private final FeedBackActivity activity;

	FeedBackSubmitListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.checkInput()) {
			activity.submit();
		}
	}
}
