package com.pelrolio.palmtop.util;

import android.os.Environment;

/** Folders of the older app on external storage; each ends with a separator. */
public class StoragePaths {
	public static final String rootDir = Environment.getExternalStorageDirectory().getPath() + "/yyhand/";
	public static final String cacheDir = rootDir + "cache/";
	public static final String imageDir = rootDir + "image/";
	public static final String tempDir = rootDir + "temp/";
}
