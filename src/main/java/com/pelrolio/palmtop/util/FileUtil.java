package com.pelrolio.palmtop.util;

import java.io.File;

/** File helpers of the older screens. */
public class FileUtil {
	/** Deletes a file or a folder with everything in it. */
	public static void deleteFile(String path) {
		delete(new File(path));
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) delete(c);
		}
		f.delete();
	}
}
