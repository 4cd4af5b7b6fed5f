package com.pelrolio.palmtop.activity;

import android.view.View;

/** The (hidden) 待验证 submit button: the same as 完工 in acceptance mode. */
class ImageClickListener implements View.OnClickListener {
	private final PmsPendingSortAcceptDetailActivity activity;

	ImageClickListener(PmsPendingSortAcceptDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new FinishClickListener(activity).onClick(v);
	}
}
