/*
 * Closes the photo dialog, then opens the system gallery for a result with request code 5, which
 * the activity's result handling must match.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/** Picks a photo from the album (request code 5). */
class PickPhotoClickListener implements View.OnClickListener {
	private final UtilPmsPendingSortCheckDetailActivity activity;

	PickPhotoClickListener(UtilPmsPendingSortCheckDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoDialog.dismiss();
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 5);
	}
}
