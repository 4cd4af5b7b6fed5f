/*
 * Handles the camera choice in the picture-source dialog. It closes the dialog, picks a file path,
 * and asks the camera app to save its photo there, using request code 4.
 */
package com.pelrolio.palmtop.view;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.pelrolio.palmtop.util.StoragePaths;

import java.io.File;
import java.util.Date;

/** "Camera" in the picture-source dialog: takes a photo into the image folder (request code 4). */
class DialogCameraListener implements View.OnClickListener {
	private final CacheImageHorizontalListView view;

	DialogCameraListener(CacheImageHorizontalListView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.dialog.dismiss();
		// Creates the folder before the camera app writes into it; mkdirs just returns false if
		// the folder already exists.
		new File(StoragePaths.imageDir).mkdirs();
		// The path is stored on the shared view, where other code can read it after the capture;
		// the file name is the current time formatted by the view's dateFormat.
		view.photoPath = StoragePaths.imageDir + view.dateFormat.format(new Date()) + ".jpg";
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(view.photoPath)));
		view.activity.startActivityForResult(intent, 4);
	}
}
