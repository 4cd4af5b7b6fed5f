/*
 * Reads only the bounds first and picks a power-of-two sample size that keeps the decoded image at
 * least maxSide long. It then scales the image to exactly maxSide and writes it as JPEG at quality
 * 80 to a new file. An unreadable source or a failed write returns src unchanged.
 */
package com.pelrolio.palmtop.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Scales an image down so its longer side is at most maxSide and saves it as JPEG in dir. */
public class ImageCompressor {
	public static String compress(String src, String dir, int maxSide) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(src, o);
		int longer = Math.max(o.outWidth, o.outHeight);
		if (longer <= 0) return src;
		o.inJustDecodeBounds = false;
		o.inSampleSize = 1;
		while (longer / (o.inSampleSize * 2) >= maxSide) o.inSampleSize *= 2;
		Bitmap bm = BitmapFactory.decodeFile(src, o);
		if (bm == null) return src;
		float scale = Math.min(1f, maxSide / (float) Math.max(bm.getWidth(), bm.getHeight()));
		if (scale < 1f) {
			bm = Bitmap.createScaledBitmap(bm, Math.round(bm.getWidth() * scale), Math.round(bm.getHeight() * scale), true);
		}
		new File(dir).mkdirs();
		// The millisecond prefix keeps repeated compressions of one source apart; the source's
		// file name and extension are kept.
		File out = new File(dir, "zoom_" + System.currentTimeMillis() + "_" + new File(src).getName());
		try {
			FileOutputStream os = new FileOutputStream(out);
			bm.compress(Bitmap.CompressFormat.JPEG, 80, os);
			os.close();
			return out.getPath();
		} catch (IOException e) {
			e.printStackTrace();
			return src;
		}
	}
}
