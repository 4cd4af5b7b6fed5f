package com.pelrolio.palmtop.view;

import android.view.View;

/** The add-image button: asks where the picture comes from. */
class UploadClickListener implements View.OnClickListener {
	private final CacheImageHorizontalListView view;

	UploadClickListener(CacheImageHorizontalListView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.showSelectDialog();
	}
}
