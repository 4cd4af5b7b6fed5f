/*
 * Receives a requested URL together with its loaded bitmap.
 */
package com.pelrolio.palmtop.image;

import android.graphics.Bitmap;

public interface ImageLoaderCallback {
	
	void refresh(String url, Bitmap bitmap);
	
}
