/*
 * Starts the system camera to save a photo into a file the caller names, keeping the chosen paths
 * and quality on the instance so the caller can read getmImgPath1 after the result arrives.
 * takePhoto writes to path + "_src.jpg" and records path + ".jpg" as a second path. cropImageUri
 * builds a square crop request for the system crop activity. The constants hold preset pixel sizes
 * and quality percentages.
 */
package com.pelrolio.palmtoplib.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

public class Snapshot {
	public static final int AVATAR_PERCENT = 100;
	public static final int AVATAR_WIDTH_HEIGHT = 320;
	public static final int CLUE_IMAGE_WIDTH = 720;
	public static final int CLUE_PERCENT = 50;

	private int mQualityPercent = 90;
	private String mImgPath1 = "";
	private String mImgPath2 = "";

	public Snapshot() {
	}

	public void takePhoto(Activity context, String path, int requestCode, int percent) {
		// The paths live only on this instance, so the same Snapshot must still exist when the
		// activity result is handled.
		mImgPath1 = path +"_src.jpg";
		mImgPath2 = path +".jpg";
		mQualityPercent = percent;

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File imgPath = new File(mImgPath1);
		// Deleting the old file means that after a cancelled capture the file is absent rather
		// than still holding an earlier photo.
		if (imgPath.exists()) {
			imgPath.delete();
		}
		Uri cropImageUri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			cropImageUri = FileProvider.getUriForFile(context, "com.pelrolio.palmtop.fileprovider", imgPath);
		} else {
			cropImageUri = Uri.fromFile(imgPath);
		}
		// "output" is the value of MediaStore.EXTRA_OUTPUT and tells the camera to write the full
		// image to the URI instead of returning a thumbnail.
		intent.putExtra("output", cropImageUri);
		intent.putExtra("orientation", 0);
		context.startActivityForResult(intent, requestCode);
	}


	private void cropImageUri(Activity context, Uri sourceUri, Uri targetUri, int px, int py, int requestCode) {
		// Asks for a 1:1 crop scaled to px by py; return-data false makes the result go to
		// targetUri instead of travelling inside the result Intent.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(sourceUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", px);
		intent.putExtra("outputY", py);
		intent.putExtra("scale", true);
		intent.putExtra("output", targetUri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		context.startActivityForResult(intent, requestCode);
	}

	public String getmImgPath1() {
		return mImgPath1;
	}
}
