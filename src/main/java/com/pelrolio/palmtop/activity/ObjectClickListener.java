package com.pelrolio.palmtop.activity;

import android.view.View;

/** The related-object field: swaps the form for the object search. */
class ObjectClickListener implements View.OnClickListener {
	private final PmsCreatWorkActivity activity;

	ObjectClickListener(PmsCreatWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.contentScroll.setVisibility(View.GONE);
		activity.contentLayout.setVisibility(View.VISIBLE);
	}
}
