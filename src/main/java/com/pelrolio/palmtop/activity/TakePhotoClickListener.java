/*
 * Closes the photo choice dialog and launches the system camera so it writes straight to a file.
 * The file's name comes from the activity's date format applied to the current time, so shots get
 * separate files only while their formatted times differ.
 */
package com.pelrolio.palmtop.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.pelrolio.palmtop.util.StoragePaths;

import java.io.File;
import java.util.Date;

/** Takes a photo into the image folder (request code 4); its path waits in pendingPhotoPath. */
class TakePhotoClickListener implements View.OnClickListener {
	private final UtilPmsPendingSortCheckDetailActivity activity;

	TakePhotoClickListener(UtilPmsPendingSortCheckDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoDialog.dismiss();
		// The folder is created first so the camera has a directory to write into; mkdirs leaves
		// an existing folder alone.
		new File(StoragePaths.imageDir).mkdirs();
		activity.pendingPhotoPath = StoragePaths.imageDir + activity.dateFormat.format(new Date()) + ".jpg";
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(activity.pendingPhotoPath)));
		activity.startActivityForResult(intent, 4);
	}
}
