package com.pelrolio.palmtop.util;

import android.content.Context;

import com.b.a.a_2;

/** Hands out the older screens' image loader, showing defaultImage while loading and on failure. */
public class ImageLoaderUtil {

	public static a_2 getImageLoader(Context context, int defaultImage) {
		return new a_2(context, defaultImage);
	}
}
