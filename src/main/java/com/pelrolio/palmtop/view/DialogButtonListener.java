package com.pelrolio.palmtop.view;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/** "From the album" in the picture-source dialog: opens the gallery (request code 5). */
class DialogButtonListener implements View.OnClickListener {
	private final CacheImageHorizontalListView view;

	DialogButtonListener(CacheImageHorizontalListView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		view.activity.startActivityForResult(intent, 5);
	}
}
