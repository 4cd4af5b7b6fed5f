/*
 * Downloads and decodes the photo on a worker thread, keeps the bitmap on the activity, then
 * signals the handler with code 1.
 */
package com.pelrolio.palmtop.activity;

import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/** Downloads the visitor's pass photo. */
class PassImageLoadTask implements Runnable {
	private final VisitVerifyActivity activity;
	private final String imagePath;

	PassImageLoadTask(VisitVerifyActivity activity, String imagePath) {
		this.activity = activity;
		this.imagePath = imagePath;
	}

	@Override
	public void run() {
		try {
			InputStream in = new URL(imagePath).openStream();
			activity.passBitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent even when the download fails, so the handler must cope with no bitmap.
		activity.handler.sendEmptyMessage(1);
	}
}
